/*
 * Describes one request for HTTPServer; subclasses supply the form fields, the full URL and the
 * handler.
 */
package com.renlara.sdk.common.network.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A request that HTTPServer sends: a form POST of getParams to getRelativeUrl (a full URL) with
 * the given headers; the outcome goes to getResponseHandler.
 */
public abstract class HttpBasicRequest {

    public Map<String, String> getRequestHeaders() {
        // A fresh empty map by default, so no extra headers are sent unless a subclass overrides
        // this.
        return new HashMap<>();
    }

    public abstract Map<String, Object> getParams();

    public abstract String getRelativeUrl();

    public abstract ResponseHandler getResponseHandler();
}
