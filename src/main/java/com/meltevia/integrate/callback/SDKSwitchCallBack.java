/*
 * Receives an account switch at SDK level; isManual is true when the player asked for it.
 */
package com.meltevia.integrate.callback;

/**
 * The account was switched; true when the player asked for it.
 */
public interface SDKSwitchCallBack {
    void doSwitch(boolean isManual);
}
