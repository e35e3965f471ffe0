/*
 * Callback that hands an earned rewarded-video item to the game.
 */
package com.zennovik.pintarmatematika.a;

import com.google.android.gms.ads.reward.RewardItem;

public interface RewardListener {

    void onRewardEarned(RewardItem reward);
}
