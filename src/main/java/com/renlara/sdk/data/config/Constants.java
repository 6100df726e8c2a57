/*
 * Holds the SDK's log tag, result-map keys, state and error codes, and the upload path, and builds
 * result maps. getSuccessExtraMap, getCancelExtraMap and getFailExtraMap each choose a state and
 * hand off to getExtraMap, which stores the code, message and state under the three key constants.
 */
package com.renlara.sdk.data.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求相关常量
 *
 */
public final class Constants {
    public static final String LOG_TAG = "RData";

    /**
     * 消息类型
     */
    public static final String ERROR_CODE = "messageType";
    /**
     * 消息
     */
    public static final String MESSAGE = "message";
    /**
     * 状态
     */
    public static final String STATE = "is_success";

    /**
     * These are the values stored under the is_success key. The success and cancel maps both carry
     * error code 1, so only this state tells them apart.
     */
    public static final int FAILURE_STATE = 0;
    public static final int SUCCESS_STATE = 1;
    public static final int CANCEL_STATE = 2;

    /**
     * 错误码
     */
    public static final int ERROR_CODE_0 = 0;
    public static final int ERROR_CODE_1 = 1;
    public static final int ERROR_CODE_2 = 2;
    public static final int ERROR_CODE_3 = 3;
    public static final int ERROR_CODE_4 = 4;
    public static final int ERROR_CODE_5 = 5;
    public static final int ERROR_CODE_6 = 6;
    public static final int ERROR_CODE_7 = 7;
    public static final int ERROR_CODE_999 = 999;

    /**
     * 新sdk上传接口地址
     */
    public static String UPLOAD_URL_NEW = "/logcenter/thinkingData/batchUpload";

    public static Map<String, Object> getSuccessExtraMap() {
        return getExtraMap(SUCCESS_STATE, ERROR_CODE_1, "success");
    }

    public static Map<String, Object> getCancelExtraMap() {
        return getExtraMap(CANCEL_STATE, ERROR_CODE_1, "用户取消");
    }

    public static Map<String, Object> getFailExtraMap(int errorCode, String msg) {
        return getExtraMap(FAILURE_STATE, errorCode, msg);
    }

    /**
     * Returns a new HashMap on every call, so callers may change it freely; for example
     * getFailExtraMap(3, "timeout") yields messageType=3, message=timeout, is_success=0.
     */
    private static Map<String, Object> getExtraMap(int state, int errorCode, String msg) {
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put(ERROR_CODE, errorCode);
        extraMap.put(MESSAGE, msg);
        extraMap.put(STATE, state);
        return extraMap;
    }
}
