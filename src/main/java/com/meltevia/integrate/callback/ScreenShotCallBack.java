/*
 * Receives the file path of a screenshot that was just taken.
 */
package com.meltevia.integrate.callback;

/**
 * A screenshot was taken; its path.
 */
public interface ScreenShotCallBack {
    void getScreenShotPath(String path);
}
