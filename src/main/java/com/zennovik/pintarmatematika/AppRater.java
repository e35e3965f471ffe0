/*
 * Counts app launches in private preferences and shows a modal prompt with rate, never and later
 * buttons once there have been at least three launches and three days have passed since the first.
 * checkAndShow updates the counters and calls showRateDialog with the same editor it commits
 * afterwards. The never button reuses that editor to store the opt-out flag. The dialog is kept in
 * a static field so the button listeners, created before the dialog exists, can dismiss it when
 * clicked.
 */
package com.zennovik.pintarmatematika;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

public class AppRater {

    private static Activity activity;
    private static AlertDialog rateDialog;

    public static void checkAndShow(Activity acitiv) {

        // initialize
        activity = acitiv;

        // Three days in milliseconds, 259,200,000, which still fits the int arithmetic on the
        // right before widening to long.
        long millisDuration = 3 * 24 * 60 * 60 * 1000;
        long launchCount = 3;


        final String APPRATER_PREF_NAME = "apprater";
        final String PREF_DONT_SHOW = "dontshowagain";

        SharedPreferences prefs = activity.getSharedPreferences(APPRATER_PREF_NAME, Context.MODE_PRIVATE);
        // Once the never button has stored this flag, nothing is counted or shown again.
        if (prefs.getBoolean(PREF_DONT_SHOW, false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first launch is stored yet, so the current time is recorded only once.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Example: launches on day 0, 1 and 2 reach the count of three but not the three days, so
        // nothing shows. A launch on day 3 or later shows the prompt, and so does every following
        // launch until the never button is used.
        if (launch_count >= launchCount && System.currentTimeMillis() >= date_firstLaunch + millisDuration) {
            showRateDialog(activity, editor);
        }

        // The commit runs right after show returns, so the counters are saved without waiting for
        // a button click.
        editor.commit();

    }

    public static void showRateDialog(final Activity activity, final SharedPreferences.Editor editor) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_rate_layout, null, false);

        Button rateBtn = (Button) dialogView.findViewById(R.id.rateBtn);
        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens this app's store details page through a market URI; only the never button
                // sets the opt-out flag, so after this the prompt can appear again on later
                // launches.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zennovik.pintarmatematika"));
                try {
                    activity.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // No app can open the store link; the prompt just closes.
                }
                rateDialog.dismiss();
            }
        });

        Button forgetBtn = (Button) dialogView.findViewById(R.id.forgetBtn);
        forgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                rateDialog.dismiss();
            }
        });

        Button laterBtn = (Button) dialogView.findViewById(R.id.waitBtn);
        laterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });

        rateDialog = new AlertDialog.Builder(activity.getWindow().getContext(), R.style.mydialog).create();
        rateDialog.setView(dialogView);
        rateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rateDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot close the dialog, so one of the three buttons
        // must be used.
        rateDialog.setCancelable(false);
        rateDialog.setCanceledOnTouchOutside(false);
        rateDialog.show();
    }
}
