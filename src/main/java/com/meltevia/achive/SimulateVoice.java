/*
 * Satisfies the PocketVoiceAdapter contract by logging each voice call, mostly with its arguments,
 * at error level; no recording, playback or chat-room action takes place and no callbacks fire.
 */
package com.meltevia.achive;

import com.meltevia.integrate.adapter.PocketVoiceAdapter;
import com.renlara.sdk.common.util.LogUtils;

public class SimulateVoice extends PocketVoiceAdapter {

    @Override
    public void cancelRecordAudio() {
        LogUtils.e("cancelRecordAudio ");
    }

    @Override
    public void stopAndSendAudio(String extraText) {
        String content =  "extraText " + extraText;
        LogUtils.e(content);
    }

    @Override
    public void startRecordAudio(String gameId, int channelNum) {
        String content = "chatRoomId "+gameId + ",type "+channelNum;
        LogUtils.e(content);
    }
    @Override
    public void downloadAudioMessage(long mRecvAudioMsgId, String downloadPath) {
        LogUtils.e("mRecvAudioMsgId "+ mRecvAudioMsgId);
   }

    @Override
    public void startPlayAudio(String text) {
        LogUtils.e("audioPath "+ text);
    }

    @Override
    public void stopPlayAudio() {
        LogUtils.e("stopPlayAudio " );
    }

    @Override
    public void joinChatRoom(String chatRoom) {
        // Unlike the other methods, both chat-room calls log only their name and leave out the
        // room argument.
        LogUtils.e("joinChatRoom " );
    }

    @Override
    public void leaveChatRoom(String chatRoom) {
        LogUtils.e("leaveChatRoom " );
    }
}
