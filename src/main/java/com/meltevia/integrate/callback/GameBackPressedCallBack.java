/*
 * Receives the SDK's back-press answer as an int flag, interpose.
 */
package com.meltevia.integrate.callback;

/**
 * The SDK's answer to a back press: whether it handled it.
 */
public interface GameBackPressedCallBack {
    void backPressedCallback(int interpose);
}
