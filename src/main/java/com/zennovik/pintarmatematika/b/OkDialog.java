/*
 * Builds a non-cancelable, untitled dialog from ok_dialog_layout that shows an icon, a title, a
 * message and one play button. Callers fill in the content, set an OnOkListener and then call
 * show. Pressing the button notifies the listener and then dismisses the dialog. The constructor
 * also initializes SoundPlayer for the activity.
 */
package com.zennovik.pintarmatematika.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovik.pintarmatematika.R;
import com.zennovik.pintarmatematika.SoundPlayer;

public class OkDialog implements View.OnClickListener{


    private AlertDialog dialog;
    private ImageView icon;
    private Activity activity;
    private Button playButton;
    private OnOkListener listener;
    private TextView titleView;
    private TextView messageView;

    public OkDialog(Activity activity) {
        this.activity  = activity;

        //Init sound
        SoundPlayer.init(activity);

        //INIT DIA
        View view = activity.getLayoutInflater().inflate(R.layout.ok_dialog_layout,null,false);
        this.icon = view.findViewById(R.id.icon);
        this.titleView = view.findViewById(R.id.title);
        this.messageView = view.findViewById(R.id.message);
        this.playButton = view.findViewById(R.id.playBtn);
        this.playButton.setOnClickListener(this);

        // The dialog gets the mydialog style, and setView supplies all of its content, so the
        // builder sets no title or buttons.
        dialog = new AlertDialog.Builder(activity.getWindow().getContext(),R.style.mydialog).create();
        dialog.setView(view);
        // Clearing the default window background leaves only the inflated layout drawn, sized to
        // wrap its content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches are ignored, so the play button is the only way to
        // close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

    }

    public void show(){
        dialog.show();
    }

    public void setIconResource(int resource){
        this.icon.setImageResource(resource);
    }

    /**
     * This is optional: with no listener, the button only dismisses the dialog.
     */
    public void setListener(OnOkListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title){
        this.titleView.setText(title);
    }

    public void setMessage(String message){
        this.messageView.setText(message);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.playBtn){
            if (listener != null) listener.onOkClicked();
        }
        // Any click dismisses the dialog, and this happens after the listener has run.
        dialog.dismiss();
    }
}
