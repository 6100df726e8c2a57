/*
 * Collects device identifiers and network facts for the servers. The Google advertising id and the
 * OAID are loaded through the DeviceAction proxies set here, and the invalid-device list decides
 * which device numbers isEffectiveDevice accepts.
 */
package com.renlara.sdk.common.device.manager;

import android.content.Context;

import com.renlara.sdk.common.device.DeviceAction;
import com.renlara.sdk.common.device.DeviceCallback;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;

/**
 * Device identifiers and network facts reported to the servers.
 */
public interface DeviceInfoManager {
    void setGoogleIdDeviceProxy(DeviceAction iDeviceAction);

    void getGoogleIdAsync(Context context, DeviceCallback callback);

    void setOaidDeviceProxy(DeviceAction iDeviceAction);

    void getOaidAsync(Context context, DeviceCallback callback);

    /**
     * Takes the device numbers that isEffectiveDevice checks against.
     */
    void updateInvalidDeviceList(List<String> newInvalidDevices);

    String getDeviceNo();

    Map<String, String> getDeviceMap();

    String getOAID();

    String getADID();

    String getAndroidId();

    String getImsi();

    String getRealImei();

    String getUA();

    String getMac();

    String getIP();

    String getUUID();

    InetAddress getLocalInetAddress();

    boolean isEffectiveDevice(String deviceNo);
}
