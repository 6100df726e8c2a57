/*
 * Gives a channel's voice message plugin empty defaults for login, chat rooms, recording, sending,
 * downloads, playback and speech calls. Every method does nothing here, so a channel overrides the
 * ones its voice service supports and the rest are ignored.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

/**
 * Base of a channel's voice message plugin (plugin type 7).
 */
public abstract class PocketVoiceAdapter {

    public void initVoice(Activity activity) {
    }

    public void voiceLogin(String userId, String password, String token) {
    }

    public void voiceLogout() {
    }

    public void joinChatRoom(String chatRoomId) {
    }

    public void leaveChatRoom(String chatRoomId) {
    }

    public void startRecordAudio(String chatRoomId, int type) {
    }

    public void stopAndSendAudio(String extraText) {
    }

    public void cancelRecordAudio() {
    }

    public void downloadAudioMessage(long msgId, String savePath) {
    }

    public void startPlayAudio(String audioPath) {
    }

    public void stopPlayAudio() {
    }

    public void startAudioSpeech(boolean translateText) {
    }

    public void stopAudioSpeech() {
    }

    public void downloadFileByUrl(String url, String savePath) {
    }
}
