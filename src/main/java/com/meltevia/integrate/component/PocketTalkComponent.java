/*
 * Keeps one lazily created instance whose init picks the talk plugin from the component factory;
 * initSDK then initializes that plugin with a context. Without a plugin, getVolume answers 0,
 * getUseMobileNetworkEnabled answers false, and the void setters do nothing.
 */
package com.meltevia.integrate.component;

import android.content.Context;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketTalkAdapter;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * The real-time voice component: hands each call to the channel's talk plugin. Without one the
 * calls fail with -1.
 */
public class PocketTalkComponent {
    private static PocketTalkComponent instance;
    private PocketTalkAdapter adapter;

    public static synchronized PocketTalkComponent getInstance() {
        if (instance == null) {
            instance = new PocketTalkComponent();
        }
        return instance;
    }

    public void init() {
        Object plugin = ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_TALK);
        // Only chooses the plugin; the plugin itself is initialized later by initSDK.
        adapter = plugin instanceof PocketTalkAdapter ? (PocketTalkAdapter) plugin : null;
    }

    public void initSDK(Context context) {
        if (adapter != null) {
            adapter.initSDK(context);
        }
    }

    public int unInit() {
        // -1 here means no plugin; any other value is whatever the plugin returns.
        return adapter == null ? -1 : adapter.unInit();
    }

    public int joinChannelSingleMode(String userId, String channelId, int userRole, boolean checkRoomExist) {
        // Arguments pass through untouched; this class checks none of them.
        return adapter == null ? -1 : adapter.joinChannelSingleMode(userId, channelId, userRole, checkRoomExist);
    }

    public int leaveChannelAll() {
        return adapter == null ? -1 : adapter.leaveChannelAll();
    }

    public int pauseChannel() {
        return adapter == null ? -1 : adapter.pauseChannel();
    }

    public int resumeChannel() {
        return adapter == null ? -1 : adapter.resumeChannel();
    }

    /**
     * Void setters give no sign when a call is dropped for lack of a plugin.
     */
    public void setMicrophoneMute(boolean mute) {
        if (adapter != null) {
            adapter.setMicrophoneMute(mute);
        }
    }

    public void setSpeakerMute(boolean mute) {
        if (adapter != null) {
            adapter.setSpeakerMute(mute);
        }
    }

    public int setListenOtherVoice(String userId, boolean on) {
        return adapter == null ? -1 : adapter.setListenOtherVoice(userId, on);
    }

    public void setAutoSendStatus(boolean autoSend) {
        if (adapter != null) {
            adapter.setAutoSendStatus(autoSend);
        }
    }

    public void setVadCallbackEnabled(boolean enabled) {
        if (adapter != null) {
            adapter.setVadCallbackEnabled(enabled);
        }
    }

    public int getChannelUserList(String channelId, int maxCount, boolean notifyMemChange) {
        return adapter == null ? -1 : adapter.getChannelUserList(channelId, maxCount, notifyMemChange);
    }

    public void setUseMobileNetworkEnabled(boolean enabled) {
        if (adapter != null) {
            adapter.setUseMobileNetworkEnabled(enabled);
        }
    }

    public boolean getUseMobileNetworkEnabled() {
        // The && short-circuits: with no plugin the answer is false and nothing is called.
        return adapter != null && adapter.getUseMobileNetworkEnabled();
    }

    public void setVolume(int volume) {
        if (adapter != null) {
            adapter.setVolume(volume);
        }
    }

    public int getVolume() {
        // Returns 0 rather than -1, so a missing plugin reads as volume 0, not as an error code.
        return adapter == null ? 0 : adapter.getVolume();
    }

    public int setReleaseMicWhenMute(boolean enabled) {
        // Unlike the mute setters, this returns a code, -1 without a plugin.
        return adapter == null ? -1 : adapter.setReleaseMicWhenMute(enabled);
    }
}
