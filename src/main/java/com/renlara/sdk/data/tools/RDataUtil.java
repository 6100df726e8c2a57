/*
 * Gathers the RData pipeline's shared helpers: the logger that RDataLogInstance holds, millisecond
 * timestamps, null-filtering copies of property maps, and the preset properties. Those properties
 * are read fresh on every call from the build, app, screen, network, locale, time zone and
 * emulator check. Both filters return a new HashMap and leave their argument untouched, so they
 * can be chained in either order.
 */
package com.renlara.sdk.data.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.renlara.sdk.common.Road7CommonLib;
import com.renlara.sdk.common.util.AppUtils;
import com.renlara.sdk.common.util.NetWorkUtils;
import com.renlara.sdk.common.util.ScreenUtils;
import com.renlara.sdk.data.RDataLogInstance;
import com.renlara.sdk.data.config.RDataKey;
import com.renlara.sdk.data.interfaces.ILogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Helpers of the RData pipeline: its logger, event time, null filtering and the preset
 * properties of every upload.
 */
public final class RDataUtil {
    private RDataUtil() {
    }

    public static ILogger getLogger() {
        return RDataLogInstance.getInstance().getLogger();
    }

    /**
     * @return now as yyyy-MM-dd HH:mm:ss.SSS
     */
    public static String getTime() {
        // A SimpleDateFormat is built per call because one instance must not be used by several
        // threads at once. The result is device-local time with milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    public static Map<String, Object> removeNullKey(Map<String, Object> map) {
        // An entry with a null key is dropped, while values, null ones included, are kept. A null
        // map throws NullPointerException.
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getKey() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    public static Map<String, Object> removeNullValue(Map<String, Object> map) {
        // Drops entries whose value is null and keeps a null key if it has a value, so {"a": 1,
        // "b": null} gives {"a": 1}.
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * @return a new map of the preset device and app properties
     */
    public static Map<String, Object> getPublicInfo() {
        Context context = Road7CommonLib.getContext();
        Map<String, Object> info = new HashMap<>();
        info.put(RDataKey.OS, "Android");
        info.put(RDataKey.OS_VERSION, Build.VERSION.RELEASE);
        info.put(RDataKey.DEVICE_MODEL, Build.MODEL);
        info.put(RDataKey.MANUFACTURER, Build.MANUFACTURER);
        info.put(RDataKey.APP_VERSION, AppUtils.getVersionName());
        DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(context);
        info.put(RDataKey.SCREEN_WIDTH, metrics.widthPixels);
        info.put(RDataKey.SCREEN_HEIGHT, metrics.heightPixels);
        info.put(RDataKey.NETWORK_TYPE, getNetworkType(context));
        info.put(RDataKey.CARRIER, NetWorkUtils.getNetOperator());
        info.put(RDataKey.SYSTEM_LANGUAGE, Locale.getDefault().getLanguage());
        // Dividing by 3600000.0 keeps fractions: +5:30 is 19800000 ms and is stored as the Double
        // 5.5, and UTC gives 0.0. Unlike DateUtils.getTz, the result is a number rather than a
        // string.
        info.put(RDataKey.ZONE_OFFSET, TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0);
        info.put(RDataKey.SIMULATOR, EmulatorDetector.isEmulator());
        return info;
    }

    private static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network, or a network still connecting all
        // report the text "NULL" rather than a null value, so the property is always filled.
        if (active == null || !active.isConnected()) {
            return "NULL";
        }
        // Any other connected type reports "MOBILE".
        return active.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
