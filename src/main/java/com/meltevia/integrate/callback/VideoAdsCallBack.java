/*
 * Follows a rewarded video ad from loading and display, through a click, a reward or no reward, to
 * closing.
 */
package com.meltevia.integrate.callback;

/**
 * Rewarded video ad events.
 */
public interface VideoAdsCallBack {
    void VideoAdClicked();

    void onRewardVideoLoaded();

    void onVideoAdClosed();

    void onVideoAdDisplayed();

    void onVideoAdDontReward(String msg);

    void onVideoAdReward();
}
