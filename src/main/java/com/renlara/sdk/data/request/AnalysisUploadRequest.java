/*
 * Turns one or more RDataEvent objects into the body of an upload request. Each event's value map
 * gets the device number and local IP. Its properties are rebuilt on top of the shared public info
 * plus the Android id, so event keys win any clash. getParams serializes the collected maps as a
 * JSON string under data, and getRelativeUrl picks the target from a configured constant and the
 * log URL.
 */
package com.renlara.sdk.data.request;

import android.text.TextUtils;

import com.renlara.sdk.common.network.BaseEasyRequest;
import com.renlara.sdk.common.util.DeviceUtils;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.data.RDataLogInstance;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.config.Constants;
import com.renlara.sdk.data.tools.RDataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据统计上传
 */
public class AnalysisUploadRequest extends BaseEasyRequest<Object> {

    private final List<Map<String, Object>> dataEventList = new ArrayList<>();

    public AnalysisUploadRequest(RDataEvent dataEvent) {
        this(Collections.singletonList(dataEvent));
    }

    public AnalysisUploadRequest(List<RDataEvent> dataEvents) {
        // No argument is passed to the base request; an empty list leaves dataEventList empty.
        super(null);

        for (RDataEvent event : dataEvents) {
            Map<String, Object> values = event.getEventValue();
            values.put("#distinct_id", DeviceUtils.getDeviceNo());
            values.put("#ip", DeviceUtils.getLocalIP());

            Object propertiesMap = values.get("properties");
            if (propertiesMap instanceof Map) {
                // public info first, event properties override it
                Map<String, Object> publicInfoMap = RDataUtil.getPublicInfo();
                publicInfoMap.put("#device_id", DeviceUtils.getAndroidId());

                // Only String keys are copied and other keys are dropped; an event key such as
                // #device_id overwrites the public value of the same name.
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) propertiesMap).entrySet()) {
                    if (entry.getKey() instanceof String) {
                        publicInfoMap.put((String) entry.getKey(), entry.getValue());
                    }
                }

                values.put("properties", publicInfoMap);
            }

            dataEventList.add(event.getEventValue());
        }
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return null;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> param = new HashMap<>();

        param.put("data", JsonUtils.toJson(dataEventList));

        return param;
    }

    @Override
    public String getRelativeUrl() {
        String relativeUrl = Constants.UPLOAD_URL_NEW;
        // An empty constant means posting to the log URL itself. A constant not starting with http
        // is joined to the log URL with one slash between them; for example, a log URL ending in
        // api// with the constant upload gives a URL ending in api/upload. Any other constant is
        // used as the full URL.
        if (TextUtils.isEmpty(relativeUrl)) {
            return getBaseUrl();
        } else if (!relativeUrl.startsWith("http") && !relativeUrl.startsWith("https")) {
            if (!relativeUrl.startsWith("/")) {
                relativeUrl = "/" + relativeUrl;
            }
            return getBaseUrl() + relativeUrl;
        } else return relativeUrl;
    }

    private String getBaseUrl() {
        String baseUrl = RDataLogInstance.getInstance().getLogUrl();
        // Strips every trailing slash so that the joined path has a single separator.
        while (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return baseUrl;
    }
}
