// Stand-in for the Google ads SDK's ad listener (an ad service, not rebuilt here): a() loaded, a(int)
// failed to load, b() opened, c() closed, d() left the app; each does nothing.
package com.google.android.gms.ads;

public abstract class a_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
