/*
 * Stand-in for the game's own ad calls through the publisher SDK's public API (PASS, VGSDKMetaAds), for the
 * start command's "ads <call> [args]": the listeners that a game hands in print each callback as "ads <- ...".
 */
package host;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

import java.util.ArrayList;
import java.util.List;

import vng.com.sdk.PASS;
import vng.com.sdk.VGSDKMetaAds;
import vng.com.sdk.core.data.models.RewardVideo;
import vng.com.sdk.core.interfaces.PassInitIronSourceCallback;
import vng.com.sdk.core.interfaces.PassLevelPlayRewardedVideoListener;
import vng.com.sdk.core.interfaces.VGSDKMetaAdsInterstitialListener;
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedInterstitialListener;
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedVideoListener;

final class AdsCommands {
    static final String HELP = "ads initIronSource | showVideoAds <placement> | setIronSourceAdapter | validateIntegration"
            + " | initAdQuality | showInterstitial <placement> | showRewardedInterstitial <placement> <user> <currency>"
            + " | showRewardedVideo <placement> <user> <currency>";

    private AdsCommands() {
    }

    private static void print(String callback, Object... values) {
        StringBuilder line = new StringBuilder("ads <- ").append(callback);
        for (Object value : values) {
            line.append(' ').append(value instanceof AdError
                    ? ((AdError) value).getErrorCode() + " " + ((AdError) value).getErrorMessage() : value);
        }
        System.out.println(line);
    }

    static void run(List<String> args) {
        switch (args.isEmpty() ? "" : args.get(0)) {
            case "initIronSource":
                PASS.initIronSource(new PassLevelPlayRewardedVideoListener() {
                    @Override public void adAvailable(AdInfo adInfo) { print("adAvailable", adInfo); }
                    @Override public void adUnavailable() { print("adUnavailable"); }
                    @Override public void adOpened(AdInfo adInfo) { print("adOpened", adInfo); }
                    @Override public void adShowFailed(IronSourceError error, AdInfo adInfo) { print("adShowFailed", error); }
                    @Override public void adClicked(Placement placement, AdInfo adInfo) { print("adClicked", placement); }
                    @Override public void adRewarded(Placement placement, AdInfo adInfo) { print("adRewarded", placement); }
                    @Override public void adClosed(AdInfo adInfo) { print("adClosed", adInfo); }
                    @Override public void failed() { print("failed"); }
                }, new PassInitIronSourceCallback() {
                    @Override public void onComplete() { print("onComplete"); }
                    @Override public void onFail() { print("onFail"); }
                });
                break;
            case "showVideoAds":
                PASS.showVideoAds(new RewardVideo(args.get(1), false));
                break;
            case "setIronSourceAdapter":
                PASS.setIronSourceAdapter(new ArrayList<>());
                break;
            case "validateIntegration":
                PASS.validateIntegration();
                break;
            case "initAdQuality":
                PASS.initAdQuality();
                break;
            case "showInterstitial":
                VGSDKMetaAds.showInterstitial(args.get(1), new VGSDKMetaAdsInterstitialListener() {
                    @Override public void error(Ad ad, AdError adError) { print("error", adError); }
                    @Override public void adLoaded(Ad ad) { print("adLoaded"); }
                    @Override public void adClicked(Ad ad) { print("adClicked"); }
                    @Override public void loggingImpression(Ad ad) { print("loggingImpression"); }
                    @Override public void interstitialDisplayed(Ad ad) { print("interstitialDisplayed"); }
                    @Override public void interstitialDismissed(Ad ad) { print("interstitialDismissed"); }
                });
                break;
            case "showRewardedInterstitial":
                VGSDKMetaAds.showRewardedInterstitial(args.get(1), args.get(2), args.get(3), new VGSDKMetaAdsRewardedInterstitialListener() {
                    @Override public void error(Ad ad, AdError adError) { print("error", adError); }
                    @Override public void adLoaded(Ad ad) { print("adLoaded"); }
                    @Override public void adClicked(Ad ad) { print("adClicked"); }
                    @Override public void loggingImpression(Ad ad) { print("loggingImpression"); }
                    @Override public void rewardedInterstitialCompleted() { print("rewardedInterstitialCompleted"); }
                    @Override public void rewardedInterstitialClosed() { print("rewardedInterstitialClosed"); }
                    @Override public void rewardServerSuccess() { print("rewardServerSuccess"); }
                    @Override public void rewardServerFailed() { print("rewardServerFailed"); }
                });
                break;
            case "showRewardedVideo":
                VGSDKMetaAds.showRewardedVideo(args.get(1), args.get(2), args.get(3), new VGSDKMetaAdsRewardedVideoListener() {
                    @Override public void error(Ad ad, AdError adError) { print("error", adError); }
                    @Override public void adLoaded(Ad ad) { print("adLoaded"); }
                    @Override public void adClicked(Ad ad) { print("adClicked"); }
                    @Override public void loggingImpression(Ad ad) { print("loggingImpression"); }
                    @Override public void rewardedVideoCompleted() { print("rewardedVideoCompleted"); }
                    @Override public void rewardedVideoClosed() { print("rewardedVideoClosed"); }
                    @Override public void rewardedVideoActivityDestroyed() { print("rewardedVideoActivityDestroyed"); }
                    @Override public void rewardServerSuccess() { print("rewardServerSuccess"); }
                    @Override public void rewardServerFailed() { print("rewardServerFailed"); }
                });
                break;
            default:
                System.out.println(HELP);
        }
    }
}
