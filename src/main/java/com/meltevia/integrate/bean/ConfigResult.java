/*
 * Gives the game the SDK's config as JSON.
 */
package com.meltevia.integrate.bean;

import com.meltevia.integrate.api.SDKMeltevia;
import com.renlara.sdk.common.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK layer's config as the game reads it: the values loaded at the time it is made.
 */
public class ConfigResult {
    private final Map<String, String> config;

    public ConfigResult() {
        // Takes a copy through getValues, so later puts on the config do not show here. Without
        // loaded params, the JSON is of an empty map.
        SDKConfigData data = SDKMeltevia.getInstance().getSDKParams();
        config = data == null ? new HashMap<>() : data.getValues();
    }

    public String toJsonString() {
        return JsonUtils.toJson(config);
    }
}
