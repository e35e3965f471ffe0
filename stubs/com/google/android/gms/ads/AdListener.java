// Stand-in for the Google ads SDK's AdListener (an ad service, not rebuilt here), the type that the
// container view com.google.android.gms.ads.d.b keeps.
package com.google.android.gms.ads;

public abstract class AdListener {
}
