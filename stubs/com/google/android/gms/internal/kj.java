// Stand-in for the Google ads SDK's internal logger (an ad service, not rebuilt here).
package com.google.android.gms.internal;

import android.util.Log;

public final class kj {

    public static void b(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
