/*
 * Routes voice message calls to the plugin the component factory returns for the voice type, and
 * keeps it in a lazily created singleton. init picks the plugin and initVoice hands it the
 * activity; every other call passes its arguments through unchanged. With no plugin each call does
 * nothing and reports nothing, so the caller gets no sign that the call was dropped.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketVoiceAdapter;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * The voice message component: hands each call to the channel's voice plugin.
 */
public class PocketVoiceComponent {
    private static PocketVoiceComponent instance;
    private PocketVoiceAdapter adapter;

    public static synchronized PocketVoiceComponent getInstance() {
        if (instance == null) {
            instance = new PocketVoiceComponent();
        }
        return instance;
    }

    public void init() {
        Object plugin = ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_VOICE);
        // Before init runs, adapter is null and every call below is ignored.
        adapter = plugin instanceof PocketVoiceAdapter ? (PocketVoiceAdapter) plugin : null;
    }

    public void initVoice(Activity activity) {
        if (adapter != null) {
            // Initializing the plugin is a separate step from choosing it in init.
            adapter.initVoice(activity);
        }
    }

    public void voiceLogin(String userId, String password, String token) {
        if (adapter != null) {
            adapter.voiceLogin(userId, password, token);
        }
    }

    public void voiceLogout() {
        if (adapter != null) {
            adapter.voiceLogout();
        }
    }

    public void joinChatRoom(String chatRoomId) {
        if (adapter != null) {
            adapter.joinChatRoom(chatRoomId);
        }
    }

    public void leaveChatRoom(String chatRoomId) {
        if (adapter != null) {
            adapter.leaveChatRoom(chatRoomId);
        }
    }

    public void startRecordAudio(String chatRoomId, int type) {
        if (adapter != null) {
            // Recording, sending and cancelling are separate calls; this class keeps no recording
            // state of its own.
            adapter.startRecordAudio(chatRoomId, type);
        }
    }

    public void stopAndSendAudio(String extraText) {
        if (adapter != null) {
            adapter.stopAndSendAudio(extraText);
        }
    }

    public void cancelRecordAudio() {
        if (adapter != null) {
            adapter.cancelRecordAudio();
        }
    }

    public void downloadAudioMessage(long msgId, String savePath) {
        if (adapter != null) {
            // The message id and save path go to the plugin untouched; no path is checked here.
            adapter.downloadAudioMessage(msgId, savePath);
        }
    }

    public void startPlayAudio(String audioPath) {
        if (adapter != null) {
            adapter.startPlayAudio(audioPath);
        }
    }

    public void stopPlayAudio() {
        if (adapter != null) {
            adapter.stopPlayAudio();
        }
    }

    public void startAudioSpeech(boolean translateText) {
        if (adapter != null) {
            adapter.startAudioSpeech(translateText);
        }
    }

    public void stopAudioSpeech() {
        if (adapter != null) {
            adapter.stopAudioSpeech();
        }
    }

    public void downloadFileByUrl(String url, String savePath) {
        if (adapter != null) {
            adapter.downloadFileByUrl(url, savePath);
        }
    }
}
