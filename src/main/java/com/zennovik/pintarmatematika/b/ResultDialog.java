/*
 * Builds a non-cancelable result dialog from dialog_result_layout that shows an icon, a title, a
 * message, and replay and menu buttons. Callers fill in the content, set a ResultDialogListener
 * and then call show. Replay only notifies the listener. Menu plays the click sound, returns to
 * MainMenuActivity and then notifies the listener. Either button dismisses the dialog after its
 * action.
 */
package com.zennovik.pintarmatematika.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovik.pintarmatematika.MainMenuActivity;
import com.zennovik.pintarmatematika.R;
import com.zennovik.pintarmatematika.SoundPlayer;

public class ResultDialog implements View.OnClickListener{

    private AlertDialog dialog;
    private ImageView icon;
    private Activity activity;
    private Button replayButton;
    private Button menuButton;
    private ResultDialogListener listener;
    private TextView titleView;
    private TextView messageView;

    public ResultDialog(Activity activity) {
        this.activity  = activity;

        //Init sound
        SoundPlayer.init(activity);

        //INIT DIA
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_result_layout,null,false);
        this.icon = view.findViewById(R.id.icon);
        this.titleView = view.findViewById(R.id.title);
        this.messageView = view.findViewById(R.id.message);
        this.replayButton = view.findViewById(R.id.replayBtn);
        this.replayButton.setOnClickListener(this);
        this.menuButton = view.findViewById(R.id.menuBtn);
        // Both buttons share onClick, which tells them apart by view id.
        this.menuButton.setOnClickListener(this);

        dialog = new AlertDialog.Builder(activity.getWindow().getContext(),R.style.mydialog).create();
        dialog.setView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelling is turned off, so the player must choose replay or menu.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

    }

    public void show(){
        dialog.show();
    }

    public void setIconResource(int resource){
        this.icon.setImageResource(resource);
    }

    public void setListener(ResultDialogListener listener) {
        this.listener = listener;
    }

    public void setTitle(final String title) {
       this.titleView.setText(title);
    }

    public void setMessage(final String message) {
       this.messageView.setText(message);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.replayBtn){
            if (listener != null) listener.onReplaySelected();
        }else if (view.getId() == R.id.menuBtn){
            // SoundPlayer.init ran in the constructor before getInstance is used here.
            SoundPlayer.getInstance().playSound(SoundPlayer.SND_CLICK);

            Intent intent = new Intent(activity, MainMenuActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings back an existing MainMenuActivity and finishes the
            // activities above it, rather than stacking a new menu on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);

            // The listener learns of the menu choice only after the menu activity has been
            // started.
            if (listener != null) listener.onMenuSelected();
        }

        // The dialog is dismissed for every click, after the chosen branch has run.
        dialog.dismiss();
    }
}
