/*
 * Serialises an error code and message into a JSON string of the form
 * {"errorCode":code,"errorMsg":message}, returning "" if building it throws.
 */
package com.meltevia.integrate.util;

import com.renlara.sdk.common.util.LogUtils;

import org.json.JSONObject;

public class ErrorMessageUtil {
    /**
     * 帮助类。返回给上层的错误信息。记得解析是 整数类型解析的哦。
     */
    public static String errorToString(int code,String message) {
        JSONObject object = new JSONObject();
        try {
            object.put("errorCode", code);
            object.put("errorMsg", message);
            return object.toString();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return "";
    }

}
