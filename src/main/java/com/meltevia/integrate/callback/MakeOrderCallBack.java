package com.meltevia.integrate.callback;

/**
 * Order creation events (kept by the listener manager).
 */
public interface MakeOrderCallBack {
}
