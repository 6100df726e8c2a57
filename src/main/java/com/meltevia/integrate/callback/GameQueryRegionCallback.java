/*
 * Delivers the player's region as a code and a result string.
 */
package com.meltevia.integrate.callback;

/**
 * The player's region.
 */
public interface GameQueryRegionCallback {
    void onComplete(int code, String result);
}
