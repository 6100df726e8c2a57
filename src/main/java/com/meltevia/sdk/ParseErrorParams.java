/*
 * Builds the JSON string of an error result for the game host from a type, a code and a message.
 */
package com.meltevia.sdk;

import org.json.JSONObject;

/**
 * A result for the game host as JSON: {"type":..,"errorCode":..,"errorMsg":..}.
 */
public final class ParseErrorParams {

    private ParseErrorParams() {
    }

    public static String toJsonString(int type, int errorCode, String errorMsg) {
        JSONObject object = new JSONObject();
        // The names are constants, so put does not throw here. A null errorMsg leaves that key out
        // of the JSON.
        try {
            object.put("type", type);
            object.put("errorCode", errorCode);
            object.put("errorMsg", errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
