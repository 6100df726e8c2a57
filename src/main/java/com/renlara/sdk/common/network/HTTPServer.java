/*
 * Singleton transport for HttpBasicRequests. newCall turns a request into an OkHttp form POST and
 * records the Call under the request, so that cancel can find it. doRequestSync blocks and returns
 * the body or null. doRequestAsync enqueues the call and hands status, body and message to the
 * request's ResponseHandler on the UI thread. Each path removes the request from the map when it
 * finishes, and a cancelled call never reaches the handler.
 */
package com.renlara.sdk.common.network;

import com.renlara.sdk.common.network.core.HttpBasicRequest;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends HttpBasicRequests through OkHttp as form POSTs. Asynchronous answers reach the request's
 * ResponseHandler on the UI thread; a cancelled request gets no answer.
 */
public class HTTPServer {
    private static final HTTPServer INSTANCE = new HTTPServer();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Keyed by the request object: sending the same instance twice at once replaces the first
     * Call, so cancel then reaches only the second.
     */
    private final Map<HttpBasicRequest, Call> calls = new ConcurrentHashMap<>();

    public static HTTPServer getInstance() {
        return INSTANCE;
    }

    private Call newCall(HttpBasicRequest request) {
        FormBody.Builder body = new FormBody.Builder();
        Map<String, Object> params = request.getParams();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Every value is sent as its string form; a null value becomes the text null.
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // getRelativeUrl must return a full URL, because OkHttp rejects an invalid one with
        // IllegalArgumentException.
        Request.Builder builder = new Request.Builder().url(request.getRelativeUrl()).post(body.build());
        Map<String, String> headers = request.getRequestHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Null header values are skipped, because OkHttp's header() rejects them.
                if (entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        Call call = client.newCall(builder.build());
        // The call is registered before it runs, so a cancel issued right away still finds it.
        calls.put(request, call);
        return call;
    }

    /**
     * @return the body, or null when the request failed
     */
    public String doRequestSync(HttpBasicRequest request) {
        // Blocks the calling thread. Any HTTP status, errors included, returns its body; only
        // transport or read failures give null.
        try (Response response = newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (Exception e) {
            return null;
        } finally {
            // Removed in finally, so a finished or failed request never stays in the map.
            calls.remove(request);
        }
    }

    public void doRequestAsync(HttpBasicRequest request) {
        Call call;
        try {
            // newCall throws on a bad URL, and that failure is delivered like a network error,
            // with status -1.
            call = newCall(request);
        } catch (Exception e) {
            deliver(request, -1, null, String.valueOf(e.getMessage()));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                calls.remove(request);
                // A cancel has already removed the call from the map, and the isCanceled check
                // keeps the handler from hearing of it.
                if (!c.isCanceled()) {
                    deliver(request, -1, null, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                calls.remove(request);
                String body;
                try (Response r = response) {
                    // The body is read here, off the UI thread, and the response is closed. The
                    // read fails with IOException if the connection breaks partway through the
                    // body.
                    body = r.body() == null ? null : r.body().string();
                } catch (IOException e) {
                    // A broken body read is reported as a failure with status -1 unless the call
                    // was cancelled.
                    onFailure(c, e);
                    return;
                }
                // Any HTTP status, 4xx and 5xx included, goes to the handler as a normal answer,
                // so the handler must check it.
                deliver(request, response.code(), body, response.message());
            }
        });
    }

    public void cancel(HttpBasicRequest request) {
        Call call = calls.remove(request);
        if (call != null) {
            // Cancelling an enqueued call makes OkHttp report onFailure, which the isCanceled
            // check silences.
            call.cancel();
        }
    }

    private void deliver(HttpBasicRequest request, int status, String body, String message) {
        // Posting means the handler runs after the current method returns, even for the immediate
        // newCall failure.
        ThreadManager.getInstance().runOnUIThread(
                () -> request.getResponseHandler().handle(status, body, message));
    }
}
