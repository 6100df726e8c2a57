/*
 * Abstract base with empty ads hooks. The show and hide calls take no activity, so a subclass that
 * needs one must keep it from an earlier init or load call.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.AdConfig;

/**
 * Base of a channel's ads plugin (plugin type 8).
 */
public abstract class PocketAdsAdapter {

    public void initAdsSDK(Activity activity) {
    }

    public void loadRewardAd(Activity activity, AdConfig adConfig) {
    }

    public void showRewardAd() {
    }

    public void loadBannerAd(Activity activity, AdConfig adConfig) {
    }

    public void showBannerAd() {
    }

    public void hideBannerAd() {
    }
}
