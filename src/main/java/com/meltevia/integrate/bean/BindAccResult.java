/*
 * Holds an unbind result; toJsonString serialises the object itself with JsonUtils.
 */
package com.meltevia.integrate.bean;

import com.renlara.sdk.common.util.JsonUtils;

import java.io.Serializable;

/**
 * Result of unbinding an account.
 */
public class BindAccResult implements Serializable {

    public String toJsonString() {
        return JsonUtils.toJson(this);
    }
}
