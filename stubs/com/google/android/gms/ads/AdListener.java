// Stand-in for the Google ads SDK's AdListener (an ad service, not rebuilt here): each callback
// does nothing. AdManager extends it, and the container view com.google.android.gms.ads.d.b keeps
// one.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
