/*
 * Describes one device id source: asyncLoadDeviceId reports through DeviceCallback, and the
 * getters return the id as currently known.
 */
package com.renlara.sdk.common.device;

import android.content.Context;

/**
 * One source of a device id (advertising id, OAID).
 */
public interface DeviceAction {
    void asyncLoadDeviceId(Context context, DeviceCallback callback);

    String getRealDeviceId();

    String getDeviceNo();
}
