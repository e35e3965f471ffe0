/*
 * Shows AdMob banner and interstitial ads, and reacts to their callbacks and to rewarded-video
 * callbacks. It registers itself as the AdListener of both the banner view and the interstitial,
 * so each AdListener callback may come from either ad. loadBanner keeps the view hidden until
 * onAdLoaded makes it visible, and onAdFailedToLoad hides it again. loadInterstitial creates the
 * interstitial and must run before setAdLifecycle or loadInterstitialAd. While an interstitial is
 * open the AdLifecycle is paused, and on close it is resumed and a new interstitial is requested.
 * Earned rewards go to the RewardListener, and a new rewarded video is then requested.
 */
package com.zennovik.pintarmatematika.a;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdManager extends AdListener implements RewardedVideoAdListener {

    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    private AdView adView;
    private RewardListener rewardListener;
    private RewardedVideoAd rewardedVideoAd;
    private AdLifecycle adLifecycle;

    private String bannerAdUnitId;
    private String interstitialAdUnitId;
    private String rewardedAdUnitId;
    private Context context;
    private int adPosition;

    public AdManager(Context context) {
        this.context = context;

        //Setup ADS
        this.bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
        this.interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        this.rewardedAdUnitId = "-";
    }

    // Ad loaded: show the banner
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Interstitial loads also reach this callback, so adView is still null if loadBanner was
        // never called.
        if (adView != null){
            adView.setVisibility(View.VISIBLE);
            Log.e("AdView","is Loaded...");
        }
        if (interstitialAd != null && interstitialAd.isLoaded()){
            Log.e("Interstitial Ad","is Loaded...");
        }
    }

    // Ad failed to load: hide the banner
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (adView != null){
            adView.setVisibility(View.GONE);
        }
        Log.e("Failed ADS","FFFFFF");
    }

    /**
     * Load banner advertisement to a view
     *
     * @param adView adview to hold the banner advertisement
     * @param adPosition the position where the advertisement displayed
     */
    public void loadBanner(AdView adView, int adPosition){
        this.adView = adView;
        this.adPosition = adPosition;

        // The banner stays hidden until onAdLoaded reports a fill, so no empty banner space shows.
        adView.setVisibility(View.GONE);
        adView.setAdUnitId(bannerAdUnitId);
        adView.setAdSize(AdSize.SMART_BANNER);
        // Registering this object sends the banner's load results to onAdLoaded and
        // onAdFailedToLoad.
        adView.setAdListener(this);

        //LOAD Advertisement
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Reward earned
    @Override
    public void onRewarded(RewardItem reward) {
        // With no listener the reward is dropped and no reload is requested here, though
        // onRewardedVideoAdClosed still reloads.
        if (rewardListener != null){
            //Give the bonus
            rewardListener.onRewardEarned(reward);

            //Reload advertisement
            reloadRewardedVideo();
        }
    }

    /**
     * The interstitial is shown right away, so loadInterstitial must have been called first. The
     * lifecycle stored here is the one onAdOpened pauses and onAdClosed resumes.
     */
    public void setAdLifecycle(AdLifecycle adLifecycle) {
        this.adLifecycle = adLifecycle;
        interstitialAd.show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        // Banner openings also arrive here, so the game is paused whenever an interstitial exists
        // and a lifecycle is set.
        if (interstitialAd != null && adLifecycle != null){
            //Pause the game
            adLifecycle.onPause();
        }

    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (adLifecycle != null && interstitialAd != null){
            adLifecycle.onResume();
            // The next interstitial is requested as soon as the current one is dismissed, so one
            // can be ready for the next show.
            loadInterstitialAd();
        }

    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        // loadInterstitialAd dereferences interstitialAd, so loadInterstitial must have run before
        // this callback fires.
        loadInterstitialAd();
    }

    public void reloadRewardedVideo(){
        // Nothing is requested while no rewarded video ad has been set, or while one is loaded.
        if (rewardedVideoAd != null && !rewardedVideoAd.isLoaded()){
            //Load AD
            adRequest = new AdRequest.Builder().build();
            rewardedVideoAd.loadAd(rewardedAdUnitId,adRequest);
        }

    }

    /**
     * Each call creates a new InterstitialAd, replacing any earlier one, and starts its first
     * load.
     */
    public void loadInterstitial(){
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        interstitialAd.setAdListener(this);

        loadInterstitialAd();
    }

    public void loadInterstitialAd(){
        // A fresh request is built for every load. The adRequest field is shared with the banner
        // and rewarded loads and keeps only the latest one.
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing the video always asks for the next one, whether or not a reward was earned.
        reloadRewardedVideo();
    }



    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
