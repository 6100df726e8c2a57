/*
 * Reads the OS brand and platform version through reflection, so the class loads and runs on any
 * Android device. Every failed lookup, including a missing class or method, is caught as a
 * Throwable and becomes false or an empty string.
 */
package com.renlara.sdk.common.util;

import java.lang.reflect.Method;

/**
 * Recognises HarmonyOS through its com.huawei.system.BuildEx class and system properties.
 */
final class HarmonyOSUtils {
    private HarmonyOSUtils() {
    }

    static boolean isHarmonyOS() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equals(String.valueOf(buildEx.getMethod("getOsBrand").invoke(null)));
        } catch (Throwable e) {
            return false;
        }
    }

    static String getOsBandName() {
        return "harmony";
    }

    static String getOsVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            // String.valueOf turns any result into text, and a null result into "null".
            return String.valueOf(get.invoke(null, "hw_sc.build.platform.version"));
        } catch (Throwable e) {
            return "";
        }
    }
}
