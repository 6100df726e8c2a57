/*
 * Turns the JSON strings the game host passes into SDK beans. A payment becomes an order plus its
 * paying role; a game event becomes an event code plus its role and extra data. Both paths share
 * role(), which maps JSON keys onto RoleParams fields by name through JsonUtils.
 */
package com.meltevia.sdk;

import android.text.TextUtils;

import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.renlara.sdk.common.util.JsonUtils;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Reads the game host's JSON arguments: an order with its role, and a game event.
 */
public final class ParsePayParams {

    private ParsePayParams() {
    }

    private static RoleParams role(String json) {
        // An empty or null string gives no role rather than an empty one.
        return TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, RoleParams.class);
    }

    /**
     * @param orderJson the order, keyed by PayParams' field names (productId, money, orderId...)
     * @param roleJson  the role paying, keyed by RoleParams' field names (roleId, serverId...)
     */
    public static PayParams parse(String orderJson, String roleJson) {
        // The order's keys map onto PayParams fields by name.
        PayParams params = JsonUtils.fromJson(orderJson, PayParams.class);
        // This is set after the parse, so a null or empty roleJson clears any role the order JSON
        // carried.
        params.setRoleParams(role(roleJson));
        return params;
    }

    /**
     * @param json the role the event is about and the event's data; "exInfo" is its extra info,
     *             and every key is kept in the extra map
     */
    public static SubmitExtraDataParams parse(int code, String json) {
        SubmitExtraDataParams params = new SubmitExtraDataParams();
        // The code is set before parsing, so it is kept even when the json is malformed.
        params.setCode(code);
        try {
            JSONObject object = new JSONObject(json);
            // The same JSON is read as the role, so role fields and event fields sit side by side
            // at the top level.
            params.setRoleParams(role(json));
            // optString gives an empty string when exInfo is missing.
            params.setExInfo(object.optString("exInfo"));
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every key, role fields and exInfo included, is copied into the extra map with
                // its raw JSON value, so nested objects stay JSONObject.
                params.getExtraParamsMap().put(key, object.get(key));
            }
        } catch (Exception e) {
            // On malformed json the params keep the code and whatever was set before the failure,
            // and no error reaches the caller.
            e.printStackTrace();
        }
        return params;
    }
}
