/*
 * Receives the outcome of a permission check as one string through result.
 */
package com.meltevia.integrate.callback;

/**
 * Result of a permission check, as JSON.
 */
public interface CheckPermissionCallBack {
    void result(String result);
}
