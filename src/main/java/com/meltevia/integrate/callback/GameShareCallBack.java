/*
 * Tracks a share through start, success, cancel or failure, naming the platform except on failure.
 */
package com.meltevia.integrate.callback;

/**
 * Share events.
 */
public interface GameShareCallBack {
    void onShareStart(String platform);

    void onShareSuccess(String platform);

    void onShareFail(int errorCode, String msg);

    void onShareCancel(String platform);
}
