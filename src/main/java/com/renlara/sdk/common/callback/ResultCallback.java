/*
 * Called with the Result of an operation: either its data, or an error code and message.
 */
package com.renlara.sdk.common.callback;

/**
 * Receives the result of an asynchronous operation.
 */
public interface ResultCallback<T> {
    void onComplete(Result<T> result);
}
