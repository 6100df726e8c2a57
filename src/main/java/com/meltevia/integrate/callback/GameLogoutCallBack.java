/*
 * Tells the game, with no data, that the player has logged out.
 */
package com.meltevia.integrate.callback;

/**
 * The player has logged out.
 */
public interface GameLogoutCallBack {
    void logoutSuccessCallback();
}
