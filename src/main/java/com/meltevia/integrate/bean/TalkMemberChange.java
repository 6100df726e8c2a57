/*
 * Public fields: userID, and isJoin true on joining, false on leaving.
 */
package com.meltevia.integrate.bean;

/**
 * A user who joined or left a voice channel.
 */
public class TalkMemberChange {
    public String userID;
    public boolean isJoin;
}
