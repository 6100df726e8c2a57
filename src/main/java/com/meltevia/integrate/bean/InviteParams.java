/*
 * Plain serializable holder for an invite's channel code, link and image link, with a one-line
 * summary in toString.
 */
package com.meltevia.integrate.bean;

import java.io.Serializable;

public class InviteParams implements Serializable {
    //分享渠道 1-微信朋友圈 2-微信好友 3-微信群
    private int inviteChannel;

    private String inviteUrl;

    private String inviteImageUrl;

    public int getInviteChannel() {
        return this.inviteChannel;
    }

    public void setInviteChannel(int inviteChannel) {
        this.inviteChannel = inviteChannel;
    }

    public String getInviteUrl() {
        return this.inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getInviteImageUrl() {
        return this.inviteImageUrl;
    }

    public void setInviteImageUrl(String inviteImageUrl) {
        this.inviteImageUrl = inviteImageUrl;
    }

    @Override
    public String toString() {
        // Fields are joined as name:value pairs split by semicolons, and an unset link prints as
        // null, e.g. inviteChannel:2;inviteUrl:null;inviteImageUrl:null.
        StringBuilder sb = new StringBuilder();
        sb.append("inviteChannel:").append(inviteChannel)
                .append(";inviteUrl:").append(inviteUrl)
                .append(";inviteImageUrl:").append(inviteImageUrl);
        return sb.toString();
    }
}
