// Stand-in for the Google ads SDK's rewarded video listener (an ad service, not rebuilt here), which
// AdManager implements.
package com.google.android.gms.ads.reward;

public interface c {

    void a(a reward);

    void a_(int errorCode);

    void q_();

    void r_();

    void s_();

    void t_();

    void u_();

    void v_();
}
