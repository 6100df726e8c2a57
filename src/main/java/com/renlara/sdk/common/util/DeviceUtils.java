/*
 * Gathers device identifiers and properties for reporting, mostly by delegating to the
 * DeviceManager singleton and otherwise reading Build fields, the display and the default locale.
 * Extra entries supplied by callers collect in a shared static map, and getDeviceInfo merges
 * DeviceManager's map into it before serialising the whole map with JsonUtils.toJson.
 */
package com.renlara.sdk.common.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.renlara.sdk.common.Road7CommonLib;
import com.renlara.sdk.common.device.DeviceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeviceUtils {

    /**
     * 设备信息补充
     */
    private static final Map<String, Object> DEVICE_INFO_EXTRA_PARAMS = new HashMap<>();

    /**
     * 额外上报的设备信息
     */
    public static void appendDevice(Map<String, Object> deviceInfoParams) {
        // Caller entries accumulate across calls, and a repeated key keeps the latest value.
        DEVICE_INFO_EXTRA_PARAMS.putAll(deviceInfoParams);
    }

    /**
     * 获取设备额外信息
     */
    public static String getDeviceInfo() {
        // DeviceManager's values are written after the caller entries, so they win on shared keys,
        // and they remain in the map after this call returns.
        DEVICE_INFO_EXTRA_PARAMS.putAll(DeviceManager.getInstance().getDeviceMap());
        return JsonUtils.toJson(DEVICE_INFO_EXTRA_PARAMS);
    }

    @Deprecated
    public static String getImei() {
        // Kept for older callers; it returns the same device number as getDeviceNo, not a separate
        // value.
        return DeviceUtils.getDeviceNo();
    }

    public static String getDeviceNo() {
        return DeviceManager.getInstance().getDeviceNo();
    }

    public static void updateInvalidDeviceList(List<String> newInvalidDevices) {
        DeviceManager.getInstance().updateInvalidDeviceList(newInvalidDevices);
    }

    /**
     * 获取 OAID
     */
    public static String getOAID() {
        return DeviceManager.getInstance().getOAID();
    }

    /**
     * 获取 ADID
     */
    public static String getADID() {
        return DeviceManager.getInstance().getADID();
    }

    /**
     * 获取AndroidId
     *
     * @return AndridId
     */
    public static String getAndroidId() {
        return DeviceManager.getInstance().getAndroidId();
    }

    /**
     * 获取真实的imei
     *
     * @return 真实的imei
     */
    public static String getRealImei() {
        return DeviceManager.getInstance().getRealImei();
    }

    /**
     * 获取UUID
     *
     * @return UUID
     */
    public static String getUUID() {
        return DeviceManager.getInstance().getUUID();
    }

    /**
     * 获取mac地址
     *
     * @return 本机mac地址
     */
    public static String getLocalMacAddressFromIp() {
        return DeviceManager.getInstance().getMac();
    }

    /**
     * 获取本机的ip地址
     */
    public static String getLocalIP() {
        return DeviceManager.getInstance().getIP();
    }

    /**
     * 获取设备的分辨率
     */
    public static String getResolution() {
        Context context = Road7CommonLib.getContext();
        Point point = new Point();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // getRealSize gives the full physical size including system bars, in the current rotation,
        // so the result reads like 1080 X 2340 with width first.
        display.getRealSize(point);
        return point.x + " X " + point.y;
    }

    /**
     * 获取设备操作系统和版本号
     *
     * @return 操作系统和版本号
     */
    public static String getOperatorOs() {
        // The release is appended with no separator, e.g. release 10 gives android10; on HarmonyOS
        // a comma follows, then the brand name and its version written together.
        StringBuilder stringBuilder = new StringBuilder("android" + Build.VERSION.RELEASE);
        if(HarmonyOSUtils.isHarmonyOS()) {
            stringBuilder.append(",").append(HarmonyOSUtils.getOsBandName()).append(HarmonyOSUtils.getOsVersion());
        }
        return stringBuilder.toString();
    }

    /**
     * 获取设备型号 <br/>
     * 如：Redmi Note 5
     *
     * @return 设备型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取系统定制商 <br/>
     * 如：Xiaomi
     *
     * @return 品牌名称
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备生产厂商 <br/>
     * 如：XiaoMi
     *
     * @return 品牌名称
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }


    /**
     * 获取本地化区域
     *
     * @return 本地化区域
     */
    public static String getLocalCountry() {
        // The country code of the default locale, such as CN, which follows the locale setting
        // rather than the SIM or the network.
        return Locale.getDefault().getCountry();
    }
}
