/*
 * Lists the ad calls a host implements: SDK init, loading and showing rewarded ads, and loading,
 * showing and hiding banners.
 */
package com.meltevia.integrate.api;

import android.app.Activity;

import com.meltevia.integrate.bean.AdConfig;

/**
 * The ad calls a game host offers.
 */
public interface IAds {
    void initAdsSDK(Activity activity);

    void loadRewardAd(Activity activity, AdConfig config);

    void showRewardAd();

    void loadBannerAd(Activity activity, AdConfig config);

    void showBannerAd();

    void hideBannerAd();
}
