/*
 * Names the ad mediation networks the SDK accepts for ad revenue reporting, and converts each one
 * to the AppsFlyer ad revenue MediationNetwork value.
 */
package vng.com.sdk.core.enums

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork

enum class VGSDKAdRevenueMediationNetwork {
    IronSource,
    AppLovinMax,
    GoogleAdMob,
    Fyber,
    Appodeal,
    Admost,
    TopOn,
    TradPlus,
    Yandex,
    Chartboost,
    Unity,
    CustomMediation;

    /**
     * Trả về AppsFlyer's network
     */
    fun toMediationNetwork(): MediationNetwork {
        // Exhaustive when over this enum, so a new constant without a branch will not compile; the
        // AppsFlyer constant names mix lowercase and capitalized spellings, so each must match the
        // library exactly.
        val net = when(this){
            IronSource -> MediationNetwork.ironsource
            AppLovinMax -> MediationNetwork.applovinmax
            GoogleAdMob -> MediationNetwork.googleadmob
            Fyber -> MediationNetwork.fyber
            Appodeal -> MediationNetwork.appodeal
            Admost -> MediationNetwork.Admost
            TopOn -> MediationNetwork.Topon
            TradPlus -> MediationNetwork.Tradplus
            Yandex -> MediationNetwork.Yandex
            Chartboost -> MediationNetwork.chartboost
            Unity -> MediationNetwork.Unity
            CustomMediation -> MediationNetwork.customMediation
        }

        return net
    }
}
