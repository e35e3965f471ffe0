package com.zennovik.pintarmatematika.a;

/**
 * Called with the reward only while AdManager has a listener set.
 */
public interface RewardListener {

    void onRewardEarned(com.google.android.gms.ads.reward.a reward);
}
