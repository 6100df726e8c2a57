package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.manager.SDKListenerManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game activity's reward and banner ad calls. They go through the SDK layer to its ads component;
 * plugin_config.xml names no ads plugin (type 8), so no ad network is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdsTest {
    @Test
    public void adCallsLeaveTheGamesCallbacksForTheAdsPluginsEvents() {
        Robolectric.buildActivity(AbsSDKActivity.class).setup();
        AbsSDKActivity game = AbsSDKActivity.absSDKActivity;
        Cocos2dxLuaJavaBridge.CALLS.clear();

        game.loadRewardAd(game, new AdConfig());
        game.showRewardAd();
        game.loadBannerAd(game, new AdConfig());
        game.showBannerAd();
        game.hideBannerAd();

        SDKListenerManager listeners = SDKListenerManager.getInstance();
        assertEquals(AbsSDKActivity.class, listeners.getVideoAdsCallBack().getClass().getEnclosingClass());
        assertEquals(AbsSDKActivity.class, listeners.getBannerAdCallback().getClass().getEnclosingClass());

        // A reward event, as an ads plugin reports it, reaches the game's callback, which sends Lua nothing.
        SDKHelper.onVideoAdReward();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Cocos2dxLuaJavaBridge.CALLS.isEmpty());
    }
}
