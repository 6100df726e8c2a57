/*
 * Keeps the SDK's settings as string pairs, first copied from the properties file and then added
 * to through put.
 */
package com.meltevia.integrate.bean;

import android.text.TextUtils;

import com.meltevia.integrate.reshotfix.ResHotfixManager;
import com.meltevia.integrate.reshotfix.bean.HostBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The SDK's settings: developer_config.properties, plus what the abstract server's init adds.
 */
public class SDKConfigData {
    private final Map<String, String> values = new HashMap<>();

    public SDKConfigData(Properties properties) {
        // stringPropertyNames also yields keys that come only from the Properties defaults, so
        // those are copied too. Later changes to the Properties are not seen.
        for (String key : properties.stringPropertyNames()) {
            values.put(key, properties.getProperty(key));
        }
    }

    public String getValue(String key) {
        return values.get(key);
    }

    public String getValue(String key, String defValue) {
        String value = values.get(key);
        return value == null ? defValue : value;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public Map<String, String> getValues() {
        // Returns a copy, so callers such as ConfigResult can neither change the live settings nor
        // follow them.
        return new HashMap<>(values);
    }

    /**
     * @return the abstract server's base URL: the one the hot-fixed host list gives for this
     * package, else abstractHost from the config
     */
    public String getAbstractHost() {
        // For example, a hot-fix entry with a non-empty alternate URL wins. With no entry for the
        // packageId, or an empty URL, abstractHost is used.
        HostBean hostBean = ResHotfixManager.getInstance().readHotfixRes(getValue("packageId"));
        if (hostBean != null && !TextUtils.isEmpty(hostBean.getAbstractAlternateGameUrl())) {
            return hostBean.getAbstractAlternateGameUrl();
        }
        return getValue("abstractHost");
    }
}
