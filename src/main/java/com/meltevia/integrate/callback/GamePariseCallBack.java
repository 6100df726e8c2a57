package com.meltevia.integrate.callback;

/**
 * Praise events (kept by the listener manager).
 */
public interface GamePariseCallBack {
}
