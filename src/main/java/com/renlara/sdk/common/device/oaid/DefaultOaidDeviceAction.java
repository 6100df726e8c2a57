/*
 * Reports failure to the caller at once, with code -1 and an end time of 0. It serves only an OAID
 * already stored under android_oaid in the device preferences, or an empty string when none is
 * stored.
 */
package com.renlara.sdk.common.device.oaid;

import android.content.Context;

import com.renlara.sdk.common.device.DeviceAction;
import com.renlara.sdk.common.device.DeviceCallback;
import com.renlara.sdk.common.device.SharedPreferencesProvider;

/**
 * OAID source. The OAID comes from the device makers' MSA service, which this build does not
 * carry, so the lookup reports failure and gives the OAID cached under "android_oaid", if any.
 */
public class DefaultOaidDeviceAction implements DeviceAction {
    private final SharedPreferencesProvider preferencesProvider;

    public DefaultOaidDeviceAction(SharedPreferencesProvider preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void asyncLoadDeviceId(Context context, DeviceCallback callback) {
        // The callback runs synchronously on the caller's thread, before asyncLoadDeviceId
        // returns.
        callback.onResult(-1, "oaid_not_supported", 0);
    }

    @Override
    public String getRealDeviceId() {
        return preferencesProvider.getString("android_oaid", "");
    }

    @Override
    public String getDeviceNo() {
        // The device number is the same cached OAID.
        return getRealDeviceId();
    }
}
