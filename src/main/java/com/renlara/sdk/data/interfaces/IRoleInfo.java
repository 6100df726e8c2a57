/*
 * Supplies the current role's details; TrackEvent reads only the zone id, role id, nickname, level
 * and VIP level from it.
 */
package com.renlara.sdk.data.interfaces;

/**
 * 角色相关信息
 */
public interface IRoleInfo {
    String getGameZoneId();

    String getRoleId();

    String getRoleNickName();

    int getRoleLevel();

    String getGameZoneName();

    String getRoleType();

    String getRoleTypeId();

    int getVipLevel();

    String getRoleGender();

    Object getFightPower();

    String getGuildId();
}
