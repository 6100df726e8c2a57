/*
 * Provides two identifiers through DeviceAction: a real advertising ID, read by reflection from
 * Google Play services' AdvertisingIdClient, and a device number that prefers that ID, then the
 * Android ID, then a UUID. Both are kept in static fields seeded from SharedPreferences by the
 * constructor, so all instances share them. asyncLoadDeviceId wraps the caller's callback in
 * AdidDeviceResult, which fills and persists the device number before the caller hears the result.
 */
package com.renlara.sdk.common.device.adid;

import android.content.Context;
import android.text.TextUtils;

import com.renlara.sdk.common.callback.Result;
import com.renlara.sdk.common.callback.ResultCallback;
import com.renlara.sdk.common.device.DeviceAction;
import com.renlara.sdk.common.device.DeviceCallback;
import com.renlara.sdk.common.device.DeviceManager;
import com.renlara.sdk.common.device.SharedPreferencesProvider;
import com.renlara.sdk.common.network.ThreadManager;
import com.renlara.sdk.common.util.DeviceUtils;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.common.util.PrivacyUtils;

import java.lang.reflect.Method;

/**
 * @Description 默认的adid设备信息获取类
 */
public class DefaultAdiDeviceAction implements DeviceAction {
    private static final String ANDROID_REAL_ADID_CACHE = "androidRealAdIdCached";
    public static final String ANDROID_ADID_CACHE = "androidAdIdCached";
    /**
     * Static, so every instance reads and writes the same values; each constructor reloads them
     * from preferences.
     */
    private static String adid;
    private static String realAdid;
    /**
     * The third argument passed to onResult is the time elapsed in nanoseconds since this value
     * was set, not a clock time.
     */
    private long startTime;

    private final SharedPreferencesProvider preferencesProvider;

    /**
     * Forwards each result twice: first as code == 0 to resultCallback, which derives the device
     * number, then unchanged to the caller's callback.
     */
    static class AdidDeviceResult implements DeviceCallback {

        private final DeviceCallback callback;
        private final ResultCallback<Boolean> resultCallback;

        public AdidDeviceResult(DeviceCallback callback, ResultCallback<Boolean> resultCallback) {
            this.callback = callback;
            this.resultCallback = resultCallback;
        }

        @Override
        public void onResult(int code, String msg, long endTime) {
            resultCallback.onComplete(new Result<>(code == 0));
            callback.onResult(code, msg, endTime);
        }
    }

    public DefaultAdiDeviceAction(SharedPreferencesProvider preferencesProvider) {
        this.preferencesProvider = preferencesProvider;

        adid = this.preferencesProvider.getString(ANDROID_ADID_CACHE, "");
        realAdid = this.preferencesProvider.getString(ANDROID_REAL_ADID_CACHE, "");
    }

    @Override
    public void asyncLoadDeviceId(Context context, DeviceCallback thirdCallback) {
        this.startTime = System.nanoTime();

        // adid is derived and stored only when privacy is agreed; nothing is read for code -1.
        DeviceCallback callback = new AdidDeviceResult(thirdCallback, result -> {
            if (!PrivacyUtils.isShowPrivacy()) {
                return;
            }
            //缓存到内存
            if (TextUtils.isEmpty(adid)) {
                adid = getAndroidId();
                preferencesProvider.putString(ANDROID_ADID_CACHE, adid);
            }
        });

        if (!PrivacyUtils.isShowPrivacy()) {
            callback.onResult(-1, "privacy_not_agreed", System.nanoTime() - startTime);
            return;
        }

        // A cached real ID is reported at once on the calling thread; otherwise the lookup runs on
        // a background thread, because AdvertisingIdClient.getAdvertisingIdInfo must not run on
        // the main thread.
        if (!TextUtils.isEmpty(realAdid)) {
            callback.onResult(0, "success", System.nanoTime() - this.startTime);
            return;
        }

        ThreadManager.getInstance().start(() -> {
            // An empty string from a failed lookup is still reported as code 0, which leaves
            // getAndroidId to fall back.
            realAdid = getAdvertisingId(context);
            ThreadManager.getInstance().runOnUIThread(() ->
                    callback.onResult(0, "success", System.nanoTime() - this.startTime));
        });
    }

    @Override
    public String getRealDeviceId() {
        return realAdid;
    }

    @Override
    public String getDeviceNo() {
        return adid;
    }

    /**
     * Reflection avoids a compile-time dependency on Play services; a missing class or a failed
     * invocation is logged, and "" is returned.
     */
    private String getAdvertisingId(Context context) {
        try {
            Class<?> AdvertisingIdClient = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getAdvertisingIdInfo = AdvertisingIdClient.getMethod("getAdvertisingIdInfo", Context.class);
            Object advertisingIdInfo = getAdvertisingIdInfo.invoke(null, context);

            Class<?> AdvertisingIdInfo = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient$Info");
            Method getId = AdvertisingIdInfo.getMethod("getId");

            Object idObj = getId.invoke(advertisingIdInfo);
            String id = String.valueOf(idObj);
            if (!TextUtils.isEmpty(id)) {
                ThreadManager.getInstance().runOnUIThread(() ->
                        preferencesProvider.putString(ANDROID_REAL_ADID_CACHE, id));
                return id;
            }
        } catch (Exception e) {
            LogUtils.w(e.getMessage());
        }

        return "";
    }

    /**
     * Picks the first identifier that DeviceManager.isEffectiveDevice accepts, in this order: the
     * real advertising ID, then the Android ID, then a UUID from DeviceUtils.
     */
    private String getAndroidId() {
        String androidId;

        // 缓存 realAdid 判断是否可用
        if (DeviceManager.getInstance().isEffectiveDevice(realAdid)) {
            androidId = realAdid;
        } else {
            androidId = DeviceUtils.getAndroidId();

            if (TextUtils.isEmpty(androidId) || !DeviceManager.getInstance().isEffectiveDevice(androidId)) {
                String uuid = DeviceUtils.getUUID();
                LogUtils.e("get uuid ： " + uuid);

                return uuid;
            } else {
                LogUtils.e("get androidId ： " + androidId);

                return androidId;
            }
        }

        return androidId;
    }

}
