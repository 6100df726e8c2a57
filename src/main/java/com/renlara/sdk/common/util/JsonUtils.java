/*
 * Sends every JSON conversion through one Gson built once, so all callers share the same number
 * policy. Untyped reads give maps for JSON objects and lists for arrays.
 */
package com.renlara.sdk.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON through Gson. Untyped numbers read back as Long when whole, else Double. Malformed JSON
 * throws; empty text gives null.
 */
public final class JsonUtils {
    /**
     * With this policy the literal 3 reads as Long 3 but 3.0 reads as Double 3.0; Gson's default
     * would read both as Double.
     */
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static Map<String, Object> getMap(String json) {
        return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * Elements are parsed untyped whatever T is, so [1, 2.5, "a"] gives Long 1, Double 2.5 and
     * String "a".
     */
    public static <T> List<T> getList(String json) {
        return GSON.fromJson(json, new TypeToken<List<Object>>() {
        }.getType());
    }
}
