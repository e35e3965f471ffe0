package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * Only the members used elsewhere are declared here; AdManager.reloadRewardedVideo asks isLoaded()
 * before it loads another video.
 */
public interface RewardedVideoAd
{
    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();
}
