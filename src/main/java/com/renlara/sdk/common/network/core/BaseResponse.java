/*
 * Read-only envelope filled by JSON parsing; T is the type of data, while code and message
 * describe the outcome.
 */
package com.renlara.sdk.common.network.core;

/**
 * The JSON envelope of a server answer: {"code":200,"data":...,"message":"..."}.
 */
public class BaseResponse<T> {
    private int code;
    private T data;
    private String message;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
