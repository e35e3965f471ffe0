// Stand-in for the Google ads SDK's ad size (an ad service, not rebuilt here): the size g that
// AdManager gives the banner.
package com.google.android.gms.ads;

public final class d_2 {

    public static final d_2 g = new d_2();

    private d_2() {
    }
}
