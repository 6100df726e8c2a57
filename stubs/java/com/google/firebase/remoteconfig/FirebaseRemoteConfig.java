// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): fetches the app's values
// from the Remote Config service (the stand-in server's RemoteConfig on firebaseremoteconfig.googleapis.com, by the
// app's package name) and activates them. Only the members that the SDK calls. Without a network the fetch fails.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final String FETCH_URL = "https://firebaseremoteconfig.googleapis.com/v1/namespaces/firebase:fetch";
    private static FirebaseRemoteConfig instance;

    private final Context context;
    /**
     * The active values live only in memory, so each new process starts with none until a fetch
     * succeeds, unlike the library, which keeps activated values on disk across restarts.
     */
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The app's instance (the library takes the app from its FirebaseApp; this stand-in from the process). */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            try {
                instance = new FirebaseRemoteConfig((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** Fetches the values and makes them the active ones; the task gives whether they changed. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        // Every call goes to the network, unlike the library, which answers from its last fetch
        // while that is younger than the minimum fetch interval (twelve hours by default).
        new Thread(() -> {
            try {
                Map<String, String> fetched = fetch();
                synchronized (active) {
                    boolean changed = !fetched.equals(active);
                    active.clear();
                    active.putAll(fetched);
                    source.setResult(changed);
                }
            } catch (IOException | org.json.JSONException e) {
                // A failure comes back as a plain Exception, where the library gives a
                // FirebaseRemoteConfigException subtype, so code that checks the exception's type
                // sees another class here.
                source.setException(new Exception("The client had an error while calling the backend!", e));
            }
        }).start();
        return source.getTask();
    }

    /** The active values by key. */
    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        synchronized (active) {
            active.forEach((key, value) -> all.put(key, () -> value));
        }
        return all;
    }

    private Map<String, String> fetch() throws IOException, org.json.JSONException {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            throw new IOException("no network");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(FETCH_URL).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("packageName", context.getPackageName()).toString()
                    .getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        JSONObject entries = new JSONObject(body.toString("UTF-8")).optJSONObject("entries");
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = entries == null ? null : entries.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, entries.getString(key));
        }
        return values;
    }
}
