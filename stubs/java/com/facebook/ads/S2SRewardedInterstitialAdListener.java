// Stand-in for Audience Network's server-to-server rewarded interstitial listener, which the served
// audience-network-sdk 5.8.0 does not have: the callbacks VGSDKMetaAdsRewardedInterstitialListener overrides.
package com.facebook.ads;

public interface S2SRewardedInterstitialAdListener extends AdListener {
    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();

    void onRewardServerSuccess();

    void onRewardServerFailed();
}
