/*
 * Lazily creates one DefaultDeviceInfoManagerImpl under the class lock and hands the same instance
 * to every caller. Proxies set on it therefore apply across the whole process.
 */
package com.renlara.sdk.common.device;

import com.renlara.sdk.common.device.manager.DeviceInfoManager;
import com.renlara.sdk.common.device.manager.impl.DefaultDeviceInfoManagerImpl;

/**
 * Holds the process's DeviceInfoManager, created on first use (after Road7CommonLib.init).
 */
public final class DeviceManager {
    private static DeviceInfoManager instance;

    private DeviceManager() {
    }

    public static synchronized DeviceInfoManager getInstance() {
        if (instance == null) {
            instance = new DefaultDeviceInfoManagerImpl();
        }
        return instance;
    }
}
