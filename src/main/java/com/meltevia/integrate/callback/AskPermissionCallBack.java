/*
 * Receives the outcome of a permission request as one string through result.
 */
package com.meltevia.integrate.callback;

/**
 * Result of a permission request, as JSON.
 */
public interface AskPermissionCallBack {
    void result(String result);
}
