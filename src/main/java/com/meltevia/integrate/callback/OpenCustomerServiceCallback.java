/*
 * Reports opening customer service with a type, error code and message.
 */
package com.meltevia.integrate.callback;

/**
 * Result of opening customer service.
 */
public interface OpenCustomerServiceCallback {
    void openCustomerServiceBack(int type, int errorCode, String errorMsg);
}
