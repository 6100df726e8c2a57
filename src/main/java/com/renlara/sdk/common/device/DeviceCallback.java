/*
 * Reports how asyncLoadDeviceId ended; msg explains a non-zero code.
 */
package com.renlara.sdk.common.device;

/**
 * Result of a device id lookup: code 0 on success, and the time it took.
 */
public interface DeviceCallback {
    void onResult(int code, String msg, long endTime);
}
