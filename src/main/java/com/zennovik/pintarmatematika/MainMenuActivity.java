/*
 * Main menu screen: each of the four operation buttons plays a click and opens the quiz screen
 * with an operator code in the intent. onCreate prepares analytics, the ad manager and the shared
 * sound player. It then adds a bottom banner, turns the privacy notice into a clickable link, and
 * lets AppRater count this start as a launch.
 */
package com.zennovik.pintarmatematika;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennovik.pintarmatematika.a.AdManager;

public class MainMenuActivity extends BaseActivity implements View.OnClickListener {

    private Button addButton,  subButton, divButton, mulButton;
    private FirebaseAnalytics analytics;
    private AdManager adManager;

    private void addBannerAd() {

        /* tambahkan bottom ad */
        AdView mAdView = new AdView(this);
        LinearLayout container = (LinearLayout) findViewById(R.id.bottomAd);
        container.addView(mAdView);
        adManager.loadBanner(mAdView, 2);

    }

    @Override
    public void onClick(View v) {
        // The click sound plays before the switch, so it needs SoundPlayer.init from onCreate to
        // have run, since getInstance returns null before that.
        SoundPlayer.getInstance().playSound(SoundPlayer.SND_CLICK);
        Intent i = new Intent(MainMenuActivity.this, PlayScreenActivity.class);
        // Codes match PlayScreenActivity: 1 addition (also the default here), 2 multiplication, 3
        // subtraction, 4 division. Any other view returns without starting anything.
        int operator =1;
        switch (v.getId()) {

            case R.id.add:
                break;
            case R.id.sub:
                operator =3;
                break;
            case R.id.mul:
                operator = 2;
                break;
            case R.id.div :
                operator =4;
                break;
            default:
                return;
        }

        i.putExtra("operator", operator);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);


        analytics = FirebaseAnalytics.getInstance(this);
        // The ad manager must exist before addBannerAd, which calls loadBanner on it.
        adManager = new AdManager(this);

        SoundPlayer.init(this);

        addButton = (Button) findViewById(R.id.add);

        subButton = (Button) findViewById(R.id.sub);
        divButton = (Button) findViewById(R.id.div);
        mulButton = (Button) findViewById(R.id.mul);


        addButton.setOnClickListener(this);

        subButton.setOnClickListener(this);
        divButton.setOnClickListener(this);
        mulButton.setOnClickListener(this);


       addBannerAd();

        TextView privacyPolicyText = (TextView) findViewById(R.id.privacyPolicy);
        String terms = "Dengan memasang dan menggunakan aplikasi ini berarti anda setuju " +
                "dengan <a href='https://apps.example/privacy-policy.html'>kebijakan privasi</a> kami.";
        // fromHtml turns the anchor into a link span, and LinkMovementMethod makes that span open
        // on tap.
        privacyPolicyText.setText(Html.fromHtml(terms));
        privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());

        AppRater.checkAndShow(this);
    }


}
