/*
 * Receives a request's parsed data on success, or a code and message on failure.
 */
package com.renlara.sdk.common.network;

/**
 * Result of an asynchronous request.
 */
public interface RequestCallBack<T> {
    void onSuccess(T data);

    void onFailure(int code, String message);
}
