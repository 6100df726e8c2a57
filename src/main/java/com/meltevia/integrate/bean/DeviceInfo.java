/*
 * Collects the device facts sent with a login from DeviceUtils, once per object. A new DeviceInfo
 * is needed to pick up values that have changed.
 */
package com.meltevia.integrate.bean;

import com.renlara.sdk.common.util.DeviceUtils;

import java.io.Serializable;

/**
 * The device facts sent with a login, read when the object is made.
 */
public class DeviceInfo implements Serializable {
    /**
     * Field initialisers run in declaration order when the object is built, so each value is read
     * once and then stays fixed.
     */
    private final String model = DeviceUtils.getModel();
    private final String operatorOs = DeviceUtils.getOperatorOs();
    private final String deviceNo = DeviceUtils.getDeviceNo();
    private final String localMac = DeviceUtils.getLocalMacAddressFromIp();
    private final String androidId = DeviceUtils.getAndroidId();

    public String getModel() {
        return model;
    }

    public String getOperatorOs() {
        return operatorOs;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getLocalMac() {
        return localMac;
    }

    public String getAndroidId() {
        return androidId;
    }
}
