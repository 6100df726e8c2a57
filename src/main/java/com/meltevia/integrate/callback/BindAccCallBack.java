package com.meltevia.integrate.callback;

/**
 * Account binding events (kept by the listener manager).
 */
public interface BindAccCallBack {
}
