/*
 * Stand-in for the real-time voice engine's member change (com.alvivan.voiceengine, a native SDK
 * that is not served here): a user who is in, joined or left a channel.
 */
package com.alvivan.voiceengine;

public class MemberChange {
    public String userID;
    public boolean isJoin;

    MemberChange(String userID, boolean isJoin) {
        this.userID = userID;
        this.isJoin = isJoin;
    }
}
