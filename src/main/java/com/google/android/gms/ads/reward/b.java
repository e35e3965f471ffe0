package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * Only the members used elsewhere are declared here; PlayScreenActivity calls a() on the
 * interstitial object to decide how back navigation proceeds.
 */
public interface b
{
    void a(String s, AdRequest param);

    boolean a();
}
