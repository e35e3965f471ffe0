// Stand-in for the Google ads SDK's AdSize (an ad service, not rebuilt here): a size in dp, given in
// pixels for a context. SMART_BANNER, the size that AdManager gives the banner, is full width (-1)
// with a height that fits (-2).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidthInPixels(Context context) {
        // Full width (-1) is not turned into the screen width here, unlike the SDK.
        return (int) (width * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getHeightInPixels(Context context) {
        return (int) (height * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
