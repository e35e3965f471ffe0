// Stand-in for the Google ads SDK's reward item (an ad service, not rebuilt here); no members are
// called.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
