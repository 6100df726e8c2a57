/*
 * Reports opening the personal centre with an error code and message.
 */
package com.meltevia.integrate.callback;

/**
 * Result of opening the personal centre.
 */
public interface OpenPersonalCenterCallback {
    void openPersonalCenterBack(int errorCode, String errorMsg);
}
