/*
 * Tells the game when a banner loads, fails to load with a message, or shows.
 */
package com.meltevia.integrate.callback;

/**
 * Banner ad events.
 */
public interface BannerAdCallback {
    void onAdLoadFail(String msg);

    void onAdLoaded();

    void onAdShow();
}
