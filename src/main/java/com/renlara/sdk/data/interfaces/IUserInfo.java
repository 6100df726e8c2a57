/*
 * Supplies the current user's account details; the event classes read only the account type and
 * the game user id.
 */
package com.renlara.sdk.data.interfaces;

public interface IUserInfo {
    int getAccountType();

    String getRegisterTime();

    long getLastLoginTime();

    String getGameUserId();

    String getPlatformAccount();

    String getPhoneNumber();

    String getEmail();
}
