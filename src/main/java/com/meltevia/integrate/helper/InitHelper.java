/*
 * Runs the abstract-server init and, on a 200 answer, merges its data object into the shared
 * SDKConfigData before the init chain goes on. A non-200 code, bad JSON or any exception thrown
 * while the config is applied becomes onFailure, which reports initFail to the game. After the
 * merge, the data-log plugin, the invalid-device list and the resource hotfix manager are
 * refreshed from the config. Then either PocketUserComponent init starts (abstract layer first,
 * with a live activity) or the game is told that init succeeded.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.InitParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.component.PocketUserComponent;
import com.meltevia.integrate.network.request.AbsInitRequest;
import com.meltevia.integrate.plugins.DataLogPlugin;
import com.meltevia.integrate.reshotfix.ResHotfixManager;
import com.meltevia.integrate.util.JsonUtil;
import com.renlara.sdk.common.network.RequestCallBack;
import com.renlara.sdk.common.util.DeviceUtils;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.common.util.LogUtils;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Init on the abstract server: its answer ({"code":200,"data":"<json>"}) is merged into the
 * config, then the channel init follows (when the abstract layer goes first) or the game is told.
 */
public class InitHelper {
    private static InitHelper instance;

    private InitHelper() {
    }

    /**
     * Lazy singleton created under the class lock; it keeps no state of its own.
     */
    public static synchronized InitHelper getInstance() {
        if (instance == null) {
            instance = new InitHelper();
        }
        return instance;
    }

    public void absInit(InitParams initParams) {
        new AbsInitRequest(initParams).enqueue(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt gives 0 when code is missing or is not a number, and 0 counts as
                    // failure.
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        // A missing data field becomes an empty object. That merges nothing but
                        // still runs the rest of absInitSuccess, so it is reported as success.
                        absInitSuccess(new JSONObject(jsonObject.optString("data", "{}")));
                    } else {
                        // The server's message is preferred; without one, the whole raw body is
                        // passed as the message.
                        onFailure(code, jsonObject.optString("message", data));
                    }
                } catch (Exception e) {
                    // This also catches anything thrown synchronously inside absInitSuccess,
                    // including by the components it starts. Such errors reach the game as init
                    // failures with this code.
                    onFailure(111101, e.toString());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.d("====聚合层初始化失败====:" + code + "," + msg);
                GameCallBackHelper.initFail(code, msg);
            }
        });
    }

    private void absInitSuccess(JSONObject data) {
        SDKConfigData config = SDKMeltevia.getInstance().getSDKParams();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every value is stored as its string form: nested objects and arrays become their
            // JSON text, and a JSON null becomes the text null.
            config.put(key, String.valueOf(data.opt(key)));
        }
        // Runs after the merge, so the plugin sees the server's values.
        DataLogPlugin.getInstance().updateRDataConfig(config);
        // The check is made on data rather than config, so the device list is replaced only when
        // this answer carries one. The value read is the JSON text stored by the merge above.
        if (data.has(JsonUtil.KEY_ILLEGAL_DEVICES)) {
            DeviceUtils.updateInvalidDeviceList(JsonUtils.getList(config.getValue(JsonUtil.KEY_ILLEGAL_DEVICES)));
        }
        // The values are read from config, so a key absent from this answer keeps whatever config
        // already held.
        ResHotfixManager.getInstance().init(config.getValue(JsonUtil.APPID),
                config.getValue(JsonUtil.KEY_CDN_HOST_PATH), config.getValue(JsonUtil.KEY_HOST_INFO_FILE_MD5));
        LogUtils.d("====聚合层初始化成功====");
        Activity activity = SDKMeltevia.getInstance().getContext();
        // Without a current activity the component cannot start, so the game is told of success
        // directly even when the abstract layer should go first.
        if (SDKMeltevia.getInstance().isAbstractFirst() && activity != null) {
            PocketUserComponent.getInstance().init(activity, config);
        } else {
            GameCallBackHelper.initSuccess();
        }
    }
}
