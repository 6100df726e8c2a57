/*
 * Receives the voice service's events: login and logout, incoming messages, the result of sending
 * a recording, downloads by message or by URL, and the end of an audio speech with its file and
 * text. Numbers come boxed, and most results carry an error code with the message or file they
 * concern.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.VoiceMessage;

/**
 * Voice message events.
 */
public interface VoiceCallback {
    void loginCallback(String userId, Integer errorcode);

    void logoutCallback();

    void receiveVoiceMsg(VoiceMessage msg);

    void onSendAudioMessageCallBack(Long requestID, Integer errorcode, String mExtraText, String savePath, Integer audioTime,
                                    Integer sendTime, Boolean isForbidRoom, Integer reasonType, Long forbidEndTime);

    void onDownloadCallBack(Integer errcode, VoiceMessage msg, String path);

    void OnStopAudioSpeechStatusCallBack(Integer errc, Long errmsgid, String errfileUrl, Integer errduration,
                                         Integer errfileSize, String errpath, String errtext);

    void onDownloadByUrlCallBack(Integer errcode, String fileUrl, String savePath);
}
