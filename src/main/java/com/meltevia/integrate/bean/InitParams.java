/*
 * Names the app and package that the abstract server's init is for.
 */
package com.meltevia.integrate.bean;

import com.meltevia.integrate.api.SDKMeltevia;

/**
 * The app the abstract server's init is for; taken from the loaded config.
 */
public class InitParams {
    private final String appId;
    private final String packageId;

    public InitParams() {
        // Both values are read once, here. The config must already be loaded, and a missing key
        // leaves its field null.
        SDKConfigData config = SDKMeltevia.getInstance().getSDKParams();
        appId = config.getValue("appId");
        packageId = config.getValue("packageId");
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageId() {
        return packageId;
    }
}
