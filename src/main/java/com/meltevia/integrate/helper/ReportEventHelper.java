/*
 * Sends an event report of a given data type to the server and only logs the outcome; nothing is
 * returned to the caller or retried.
 */
package com.meltevia.integrate.helper;

import com.meltevia.integrate.network.request.AbsReportEventRequest;
import com.meltevia.integrate.util.ErrorMessageUtil;
import com.renlara.sdk.common.network.RequestCallBack;
import com.renlara.sdk.common.util.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEventHelper {

    private static ReportEventHelper instance;

    public static ReportEventHelper getInstance() {
        if (instance == null) {
            instance = new ReportEventHelper();
        }
        return instance;
    }

    private ReportEventHelper() {
    }

    public void reportEvent(int dataType, HashMap<String,Object> params) {
        // A null or empty parameter map sends no request.
        if(params == null || params.isEmpty()){
            return;
        }
        new AbsReportEventRequest(dataType,params).enqueue(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A body code other than 200, or a body that is not JSON (reported as 111101),
                    // goes to onFailure, which only logs it.
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        LogUtils.i( "abstract  reportEvent success:" + data);
                    } else {
                        onFailure(code, data);
                    }
                } catch (JSONException e) {
                    onFailure(111101,e.toString());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e( "abstract  reportEvent fail msg:" + ErrorMessageUtil.errorToString(code, msg));
            }
        });
    }
}
