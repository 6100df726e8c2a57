/*
 * Wraps the private r7sdk_device preferences file, which keeps device ids between launches.
 */
package com.renlara.sdk.common.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file that keeps the device ids.
 */
public class SharedPreferencesProvider {
    private static final String NAME = "r7sdk_device";
    private final SharedPreferences preferences;

    public SharedPreferencesProvider(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background. A value put here can be read back at once in
        // this process but may be lost if the process dies before the write.
        preferences.edit().putString(key, value).apply();
    }
}
