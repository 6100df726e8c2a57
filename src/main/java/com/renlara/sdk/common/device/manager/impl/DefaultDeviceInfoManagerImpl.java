/*
 * Collects device identifiers and network details for an SDK, and decides which device numbers
 * count as valid. Each value is loaded lazily: a getter returns its static field if set, else the
 * value in the SpUtils store, else asks the system and writes the result back, using placeholders
 * such as "unknown" or DEFAULT_MAC when that fails. Most getters return the current static value
 * untouched when PrivacyUtils.isShowPrivacy() is false; getUUID has no such check. OAID and adid
 * values come from replaceable DeviceAction objects, and getDeviceNo walks a fixed fallback chain
 * that ends in the UUID.
 */
package com.renlara.sdk.common.device.manager.impl;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renlara.sdk.common.Road7CommonLib;
import com.renlara.sdk.common.device.DeviceAction;
import com.renlara.sdk.common.device.DeviceCallback;
import com.renlara.sdk.common.device.SharedPreferencesProvider;
import com.renlara.sdk.common.device.adid.DefaultAdiDeviceAction;
import com.renlara.sdk.common.device.manager.DeviceInfoManager;
import com.renlara.sdk.common.device.oaid.DefaultOaidDeviceAction;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.common.util.PermissionUtils;
import com.renlara.sdk.common.util.PrivacyUtils;
import com.renlara.sdk.common.util.SpUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DefaultDeviceInfoManagerImpl implements DeviceInfoManager {

    private static final String UN_KNOWN = "unknown";

    //传递到服务端的参数key
    private static final String KEY_ADID = "googleId";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_ANDROID_ID = "androidid";
    private static final String KEY_IMSI = "imsi";
    private static final String KEY_IMEI = "imei";
    private static final String KEY_UA = "ua";
    private static final String KEY_MAC = "mac";
    private static final String KEY_CLIENTIP = "clientip";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_INVALID_DEVICE_NO_JSON = "invalid_device_no_json";


    private static final String DEFAULT_MAC = "02:00:00:00:00:00";
    private static final String DEFAULT_IP = "0.0.0.0";
    /**
     * Default invalid-device list. isEffectiveDevice matches entries by case-insensitive equality
     * or by prefix, so "00000" also rejects any ID that begins with five zeros.
     */
    private static final String[] DEFAULT_DEVICE_ARRAYS = new String[]{
            "DEFACE",
            "00000",
            "0000-0000",
            "00000000-0000-0000-0000-000000000000",
            UN_KNOWN
    };

    /**
     * All cached values are static, so every instance in the process shares them; an empty string
     * means the value has not been loaded yet.
     */
    private static String device_id = "";

    private static String adid = "";
    private static String oaid = "";
    private static String android_id = "";
    private static String imsi = "";
    private static String imei = "";
    private static String ua = "";
    private static String mac = "";
    private static String client_ip = "";
    private static String uuid = "";

    /**
     * Filled once in the constructor and replaced only by updateInvalidDeviceList;
     * isEffectiveDevice reads it.
     */
    private final List<String> invalidDeviceList;

    private final Context applicationContext;
    private InetAddress inetAddress;
    private DeviceAction adidDeviceAction;
    private DeviceAction oaidDeviceAction;
    private final SharedPreferencesProvider preferencesProvider;

    {
        // The instance initializer runs before the constructor body, so invalidDeviceList already
        // exists when the constructor fills it. getLocalInetAddress returns null here when the
        // privacy check is false.
        applicationContext = Road7CommonLib.getContext();
        invalidDeviceList = new ArrayList<>();
        inetAddress = getLocalInetAddress();
        preferencesProvider = new SharedPreferencesProvider(applicationContext);
    }


    public DefaultDeviceInfoManagerImpl() {
        // A list stored by updateInvalidDeviceList takes precedence; the built-in defaults are
        // used only when nothing is stored.
        String cacheInvalidDevices = SpUtils.getString(DefaultDeviceInfoManagerImpl.KEY_INVALID_DEVICE_NO_JSON);
        if (!TextUtils.isEmpty(cacheInvalidDevices)) {
            List<String> newInvalidDeviceLite = JsonUtils.getList(cacheInvalidDevices);
            invalidDeviceList.clear();
            invalidDeviceList.addAll(newInvalidDeviceLite);
        } else {
            invalidDeviceList.clear();
            invalidDeviceList.addAll(Arrays.asList(DEFAULT_DEVICE_ARRAYS));
        }
    }

    /**
     * 设置代理
     */
    @Override
    public void setGoogleIdDeviceProxy(DeviceAction iDeviceAction) {
        // A null argument is ignored, so an action that is already set is never cleared.
        if (iDeviceAction != null) {
            this.adidDeviceAction = iDeviceAction;
        }
    }

    /**
     * 获取ID
     */
    @Override
    public void getGoogleIdAsync(Context context, DeviceCallback callback) {
        // The default action is created on first use and shares preferencesProvider; a later
        // setGoogleIdDeviceProxy call can still replace it.
        if (adidDeviceAction == null) {
            adidDeviceAction = new DefaultAdiDeviceAction(preferencesProvider);
        }
        adidDeviceAction.asyncLoadDeviceId(context, callback);
    }

    @Override
    public void setOaidDeviceProxy(DeviceAction iDeviceAction) {
        if (iDeviceAction != null) {
            this.oaidDeviceAction = iDeviceAction;
        }
    }

    @Override
    public void getOaidAsync(Context context, DeviceCallback callback) {
        if (oaidDeviceAction == null) {
            oaidDeviceAction = new DefaultOaidDeviceAction(preferencesProvider);
        }
        oaidDeviceAction.asyncLoadDeviceId(context, callback);
    }

    /**
     * 更新无效设备列表
     *
     * @param newInvalidDevices 无效设备列表
     */
    @Override
    public void updateInvalidDeviceList(List<String> newInvalidDevices) {
        // Null or empty input is ignored, so this method can never reduce the stored list to
        // empty.
        if (newInvalidDevices == null || newInvalidDevices.isEmpty()) {
            return;
        }

        // The list is stored before the in-memory copy changes, so the next instance's constructor
        // loads the same list.
        SpUtils.putString(KEY_INVALID_DEVICE_NO_JSON, JsonUtils.toJson(newInvalidDevices));

        invalidDeviceList.clear();
        invalidDeviceList.addAll(newInvalidDevices);
    }

    @Override
    public String getDeviceNo() {
        // Without the privacy check passing, the UUID is returned and device_id is left unset.
        if (!PrivacyUtils.isShowPrivacy()) {
            return getUUID();
        }

        //从缓存中获取，可能是谷歌设备id
        if (!TextUtils.isEmpty(device_id)) {
            return device_id;
        }

        // Fallback order: memory, SpUtils under KEY_DEVICE_ID, preferencesProvider "android_oaid",
        // the OAID action, preferencesProvider "androidAdIdCached", the adid action, then the
        // UUID. Any hit after the SpUtils step is written back under KEY_DEVICE_ID, so later calls
        // stop at that step.
        device_id = SpUtils.getString(KEY_DEVICE_ID, device_id);
        if (!TextUtils.isEmpty(device_id)) {
            return device_id;
        }
        device_id = preferencesProvider.getString("android_oaid", "");
        if (!TextUtils.isEmpty(device_id)) {
            SpUtils.putString(KEY_DEVICE_ID, device_id);
            return device_id;
        }
        // The action steps run only if a proxy was set or an async getter has already created the
        // default action; this method creates no actions itself.
        if (oaidDeviceAction != null) {
            device_id = oaidDeviceAction.getDeviceNo();
            if (!TextUtils.isEmpty(device_id)) {
                SpUtils.putString(KEY_DEVICE_ID, device_id);
                return device_id;
            }
        }

        //从缓存中获取
        device_id = preferencesProvider.getString("androidAdIdCached", "");
        if (!TextUtils.isEmpty(device_id)) {
            SpUtils.putString(KEY_DEVICE_ID, device_id);
            return device_id;
        }
        if (adidDeviceAction != null) {
            device_id = adidDeviceAction.getDeviceNo();
            if (!TextUtils.isEmpty(device_id)) {
                SpUtils.putString(KEY_DEVICE_ID, device_id);
                return device_id;
            }
        }

        // The UUID fallback is not stored in device_id or under KEY_DEVICE_ID, so the next call
        // walks the chain again and can pick up an ID that has arrived since.
        return getUUID();
    }

    /**
     * 生成设备信息
     */
    @Override
    public Map<String, String> getDeviceMap() {
        // When the privacy check is false, each entry is whatever the static field holds, possibly
        // "", while uuid is still a real value.
        Map<String, String> deviceMap = new HashMap<>();
        deviceMap.put(KEY_ADID, getADID());
        deviceMap.put(KEY_OAID, getOAID());
        deviceMap.put(KEY_ANDROID_ID, getAndroidId());
        deviceMap.put(KEY_IMSI, getImsi());
        deviceMap.put(KEY_IMEI, getRealImei());
        deviceMap.put(KEY_UA, getUA());
        deviceMap.put(KEY_MAC, getMac());
        deviceMap.put(KEY_CLIENTIP, getIP());
        deviceMap.put(KEY_UUID, getUUID());

        return deviceMap;
    }

    @Override
    public String getOAID() {
        if (!PrivacyUtils.isShowPrivacy()) {
            return oaid;
        }

        // The OAID is kept only in memory, never in SpUtils, and is fetched again on each call
        // while it is still empty.
        if (TextUtils.isEmpty(oaid) && oaidDeviceAction != null) {
            oaid = oaidDeviceAction.getRealDeviceId();
        }

        return oaid;
    }

    @Override
    public String getADID() {
        if (!PrivacyUtils.isShowPrivacy()) {
            return adid;
        }

        if (TextUtils.isEmpty(adid) && adidDeviceAction != null) {
            adid = adidDeviceAction.getRealDeviceId();
        }

        return adid;
    }

    /**
     * 获取android_id
     */
    @Override
    public String getAndroidId() {
        if (!PrivacyUtils.isShowPrivacy()) {
            return android_id;
        }

        if (!TextUtils.isEmpty(android_id)) {
            return android_id;
        }

        android_id = SpUtils.getString(KEY_ANDROID_ID, android_id);
        if (!TextUtils.isEmpty(android_id)) {
            return android_id;
        }

        String androidIdStr = null;
        try {
            // Any Exception or Error is swallowed and leads to "unknown". That placeholder is
            // stored, so later calls return it from SpUtils without asking the system again.
            androidIdStr = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.System.ANDROID_ID);
        } catch (Exception | Error ignore) {}

        if (!TextUtils.isEmpty(androidIdStr)) {
            android_id = androidIdStr;
        } else {
            android_id = UN_KNOWN;
        }

        SpUtils.putString(KEY_ANDROID_ID, android_id);
        return android_id;
    }

    /**
     * 获取IMSI
     */
    @Override
    public String getImsi() {
        if (!PrivacyUtils.isShowPrivacy()) {
            return imsi;
        }

        if (!TextUtils.isEmpty(imsi)) {
            return imsi;
        }

        imsi = SpUtils.getString(KEY_IMSI, imsi);
        if (!TextUtils.isEmpty(imsi)) {
            return imsi;
        }

        String imsiStr = null;
        // Without READ_PHONE_STATE, imsiStr stays null and "unknown" is stored. Because the stored
        // value is returned first, granting the permission later does not change the result.
        if (PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            try {
                TelephonyManager manager = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                imsiStr = manager.getSubscriberId();
            } catch (Exception ignore) {}
        }

        if (!TextUtils.isEmpty(imsiStr)) {
            imsi = imsiStr;
        } else {
            imsi = UN_KNOWN;
        }

        SpUtils.putString(KEY_IMSI, imsi);
        return imsi;
    }

    /**
     * 获取真实的IMEI号，如果没有权限，返回unknown
     */
    @Override
    public String getRealImei() {
        if (!PrivacyUtils.isShowPrivacy()) {
            return imei;
        }

        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        imei = SpUtils.getString(KEY_IMEI, imei);
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        String imeiStr = null;
        // Same rule as getImsi: with no permission or a failed call, "unknown" is stored and
        // returned from then on.
        if (PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            try {
                TelephonyManager telephonyMgr = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                imeiStr = telephonyMgr.getDeviceId();
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
        if (!TextUtils.isEmpty(imeiStr)) {
            imei = imeiStr;
        } else {
            imei = UN_KNOWN;
        }

        SpUtils.putString(KEY_IMEI, imei);
        return imei;
    }

    /**
     * 获取手机User-Agent值
     */
    @Override
    public String getUA() {
        if (!PrivacyUtils.isShowPrivacy()) {
            return ua;
        }

        if (TextUtils.isEmpty(ua)) {
            // The property can be null. Then ua is null, TextUtils.isEmpty treats it as empty, and
            // the next call reads the property again; the value is never stored in SpUtils.
            ua = System.getProperty("http.agent");
        }
        return ua;
    }

    /**
     * 获取MAC
     */
    @Override
    public String getMac() {
        if (!PrivacyUtils.isShowPrivacy()) {
            return mac;
        }

        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }

        mac = SpUtils.getString(KEY_MAC, mac);
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }


        String macAddress = null;
        try {
            // Refreshes the shared inetAddress field. A null address, a missing interface or a
            // null hardware address throws inside this try, leaving macAddress null so DEFAULT_MAC
            // is used.
            inetAddress = getLocalInetAddress();
            NetworkInterface ne = NetworkInterface.getByInetAddress(inetAddress);
            byte[] b = ne.getHardwareAddress();
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < b.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }
                // Each byte is masked to an unsigned value: byte -1 gives 255, which becomes "ff";
                // byte 10 gives "a", and `0 + str` pads it to "0a". After toUpperCase these two
                // bytes read "FF:0A".
                String str = Integer.toHexString(b[i] & 0xFF);
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
            macAddress = buffer.toString().toUpperCase();
        } catch (Exception ignore) {}

        if (!TextUtils.isEmpty(macAddress)) {
            mac = macAddress;
        } else {
            mac = DEFAULT_MAC;
        }

        SpUtils.putString(KEY_MAC, mac);
        return mac;
    }

    /**
     * 获取Ip
     */
    @Override
    public String getIP() {
        if (!PrivacyUtils.isShowPrivacy()) {
            return client_ip;
        }
        if (!TextUtils.isEmpty(client_ip)) {
            return client_ip;
        }

        client_ip = SpUtils.getString(KEY_CLIENTIP, client_ip);
        if (!TextUtils.isEmpty(client_ip)) {
            return client_ip;
        }

        String localIp = null;
        try {
            inetAddress = getLocalInetAddress();
            // This is the address of a local interface as chosen by getLocalInetAddress. If that
            // returns null, getHostAddress throws, the exception is caught, and DEFAULT_IP is
            // stored.
            localIp = inetAddress.getHostAddress();
        } catch (Exception ignore) {}

        if (!TextUtils.isEmpty(localIp)) {
            client_ip = localIp;
        } else {
            client_ip = DEFAULT_IP;
        }

        SpUtils.putString(KEY_CLIENTIP, client_ip);
        return client_ip;
    }

    @Override
    public String getUUID() {
        // No privacy check here: a random UUID is created once, stored in SpUtils and reused after
        // that.
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        uuid = SpUtils.getString(KEY_UUID, uuid);
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        uuid = UUID.randomUUID().toString();
        SpUtils.putString(KEY_UUID, uuid);

        return uuid;
    }

    @Override
    public InetAddress getLocalInetAddress() {
        if (!PrivacyUtils.isShowPrivacy()) {
            return null;
        }

        // Returns the first address, across all interfaces, that is not loopback and whose text
        // contains no ':'. That test excludes IPv6 text forms. It returns null when no address
        // qualifies.
        InetAddress inetAddress = null;
        try {
            Enumeration<NetworkInterface> enNetInterface = NetworkInterface.getNetworkInterfaces();
            while (enNetInterface.hasMoreElements()) {
                NetworkInterface ni = enNetInterface.nextElement();
                Enumeration<InetAddress> enIp = ni.getInetAddresses();
                while (enIp.hasMoreElements()) {
                    inetAddress = enIp.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !TextUtils.isEmpty(inetAddress.getHostAddress()) && !inetAddress.getHostAddress().contains(":")) {
                        break;
                    } else {
                        // The reset keeps a rejected address from being returned when it is the
                        // last one checked.
                        inetAddress = null;
                    }
                }
                if (inetAddress != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            // On SocketException the method returns whatever was found before the failure,
            // normally null.
            e.printStackTrace();
        }
        return inetAddress;
    }

    /**
     * 当前设备是否是有效设备
     */
    @Override
    public boolean isEffectiveDevice(String deviceNo) {
        if (TextUtils.isEmpty(deviceNo)) {
            return false;
        }

        for (String str : invalidDeviceList) {
            // Example: with the default list, "0000-0000-abc" is rejected by prefix and "UNKNOWN"
            // by case-insensitive equality. The "unknown" placeholder stored by the getters
            // therefore never counts as a valid device.
            if (deviceNo.equalsIgnoreCase(str) || deviceNo.startsWith(str)) {
                return false;
            }
        }

        return true;
    }


}
