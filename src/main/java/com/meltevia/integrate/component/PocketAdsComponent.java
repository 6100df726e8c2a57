/*
 * Forwards ad calls to the channel's ads plugin, which init looks up in the ComponentFactory.
 * Until init runs, or when the plugin is missing or is not a PocketAdsAdapter, the adapter is null
 * and every ad call is silently skipped.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketAdsAdapter;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * The ads component: hands each call to the channel's ads plugin.
 */
public class PocketAdsComponent {
    private static PocketAdsComponent instance;
    private PocketAdsAdapter adapter;

    /**
     * Built lazily under the class lock, so all threads share one instance; building it does not
     * load the plugin.
     */
    public static synchronized PocketAdsComponent getInstance() {
        if (instance == null) {
            instance = new PocketAdsComponent();
        }
        return instance;
    }

    /**
     * Must run before the ad calls for them to have any effect. Calling it again looks the plugin
     * up anew and replaces the adapter.
     */
    public void init() {
        Object plugin = ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_ADS);
        adapter = plugin instanceof PocketAdsAdapter ? (PocketAdsAdapter) plugin : null;
    }

    public void initAdsSDK(Activity activity) {
        if (adapter != null) {
            adapter.initAdsSDK(activity);
        }
    }

    public void loadRewardAd(Activity activity, AdConfig adConfig) {
        if (adapter != null) {
            adapter.loadRewardAd(activity, adConfig);
        }
    }

    public void showRewardAd() {
        if (adapter != null) {
            adapter.showRewardAd();
        }
    }

    public void loadBannerAd(Activity activity, AdConfig adConfig) {
        if (adapter != null) {
            adapter.loadBannerAd(activity, adConfig);
        }
    }

    public void showBannerAd() {
        if (adapter != null) {
            adapter.showBannerAd();
        }
    }

    public void hideBannerAd() {
        if (adapter != null) {
            adapter.hideBannerAd();
        }
    }
}
