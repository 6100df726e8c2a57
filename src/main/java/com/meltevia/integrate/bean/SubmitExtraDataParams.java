/*
 * Carries one game event to the channel: a code, optional extra info, the role it is about, and a
 * map for any further fields.
 */
package com.meltevia.integrate.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * A game event: its code, the role it is about, the extra info and any other fields the game
 * sent.
 */
public class SubmitExtraDataParams {
    private int code;
    private String exInfo;
    private RoleParams roleParams;
    private final Map<String, Object> extraParamsMap = new HashMap<>();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public RoleParams getRoleParams() {
        return roleParams;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }

    /**
     * Returns the live map, not a copy, so callers fill it in place. It is never null, since it is
     * made with the object.
     */
    public Map<String, Object> getExtraParamsMap() {
        return extraParamsMap;
    }

    @Override
    public String toString() {
        // The role prints through RoleParams.toString, one field per line, or as null when no role
        // was set.
        return "code == " + code + "\n" +
                "exInfo == " + exInfo + "\n" +
                "roleParams :\n" + roleParams + "\n" +
                "extra == " + extraParamsMap;
    }
}
