// Stand-in for Google Play services' InstanceID (com.google.android.gms.iid, not served here): one random id per
// app install, kept in the app's own preferences, as the library gives one per install.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class InstanceID {
    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    public String getId() {
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
