/*
 * Answers connectivity and carrier questions through the system connectivity and telephony
 * services, reached from the shared library context.
 */
package com.renlara.sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.renlara.sdk.common.Road7CommonLib;

public class NetWorkUtils {


    /**
     * 判断网络是否连接
     *
     * @return result=true 表示网络连接，result=false 表示未连接
     */
    public static boolean isNetworkConnect() {
        Context context = Road7CommonLib.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo eventInfo = cm.getActiveNetworkInfo();
        // No active network, or a disconnected one, means offline; transitional states such as
        // CONNECTING also yield false below, so only a fully connected network counts.
        if (eventInfo == null || eventInfo.getState() == NetworkInfo.State.DISCONNECTED) { // 本地未知
            return false;
        } else {// 本地连接状态
            return eventInfo.getState() == NetworkInfo.State.CONNECTED;
        }
    }

    /**
     * 获取运营商
     *
     * @return 网络运营商代码
     */
    public static String getNetOperator() {
        Context applicationContext = Road7CommonLib.getContext();
        TelephonyManager telephonyManager = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the registered network's MCC followed by its MNC as one numeric string.
        return telephonyManager.getNetworkOperator();
    }

    /**
     * 判断wifi是否连接
     */
    public static boolean isWifiConnect() {
        Context context = Road7CommonLib.getContext();

        if (context == null) {
            return false;
        }

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = null;
        if (connManager != null) {
            mWifi = connManager.getActiveNetworkInfo();
        }
        // True only when the active network, the one traffic goes through, is Wi-Fi and connected;
        // a Wi-Fi link behind another active network gives false.
        return mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI && mWifi.isConnected();
    }

}
