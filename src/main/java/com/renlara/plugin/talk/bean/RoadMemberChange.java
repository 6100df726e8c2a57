/*
 * Turns the voice engine's member-change array into RoadMemberChange objects by copying each
 * element's user ID and join flag in order, so listeners receive only this package's type.
 */
package com.renlara.plugin.talk.bean;

import com.alvivan.voiceengine.MemberChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain copy of a voice-engine member change, so code that implements TalkCallBack never has to
 * depend on com.alvivan types.
 */
public class RoadMemberChange {

    private String userID = "";
    private boolean isJoin = false;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public static RoadMemberChange[] transform(MemberChange[] memberChange) {

        List<RoadMemberChange> list = new ArrayList<>();

        // A null input yields an empty array instead of null, so callers can read length without a
        // check.
        if (memberChange != null) {
            for (MemberChange value : memberChange) {
                RoadMemberChange roadMemberChange = new RoadMemberChange();
                roadMemberChange.setUserID(value.userID);
                roadMemberChange.setJoin(value.isJoin);
                list.add(roadMemberChange);
            }
        }

        // Passing a zero-length array lets toArray allocate one of the right size.
        return list.toArray(new RoadMemberChange[0]);
    }
}
