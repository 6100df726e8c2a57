/*
 * HTTPServer's asynchronous path calls this on the UI thread, once for each finished request that
 * was not cancelled.
 */
package com.renlara.sdk.common.network.core;

/**
 * Receives the HTTP status (0 or -1 when the network failed), the body and a message.
 */
public interface ResponseHandler {
    void handle(int statusCode, String response, String message);
}
