/*
 * Tells the game the account switched; isManual is true when the player asked for it.
 */
package com.meltevia.integrate.callback;

/**
 * The account was switched; true when the player asked for it.
 */
public interface GameSwitchCallBack {
    void doSwitch(boolean isManual);
}
