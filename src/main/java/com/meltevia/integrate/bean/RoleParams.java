/*
 * Describes the game role that a payment, event or support request is for: identity, server,
 * level, type, gender, fight power, party and VIP level. Levels and power are kept as strings;
 * only vipLevel is a number, and it reads 0 until set.
 */
package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * The game role that a payment, event or support request is made for.
 */
public class RoleParams implements Serializable {
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String roleType;
    private String roleTypeId;
    private String roleGender;
    private String fightPower;
    private String partyId;
    private String partyName;
    private int vipLevel;

    /**
     * Setters exist only for the role id, name, level and server fields; the other fields are
     * read-only here.
     */
    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getRoleTypeId() {
        return roleTypeId;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public String getFightPower() {
        return fightPower;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /**
     * Prints one field per line for logs, for example roleId == 1001 and then roleName == Hero.
     * Role type, type id, gender, fight power and party id are left out, and unset string fields
     * print as null.
     */
    @Override
    public String toString() {
        return "roleId == " + roleId + "\n" +
                "roleName == " + roleName + "\n" +
                "roleLevel == " + roleLevel + "\n" +
                "serverId == " + serverId + "\n" +
                "serverName == " + serverName + "\n" +
                "vipLevel == " + vipLevel + "\n" +
                "partyName == " + partyName;
    }
}
