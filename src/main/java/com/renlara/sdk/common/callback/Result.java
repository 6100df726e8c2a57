/*
 * Carries either data, with code left at 0, or an error code and message with data left null. The
 * public fields are read directly.
 */
package com.renlara.sdk.common.callback;

/**
 * Outcome of an operation handed to a callback: the data on success, or an error code with its
 * message. Serialised as is for the game.
 */
public class Result<T> {
    public int code;
    public String msg;
    public T data;

    public Result(T data) {
        this.data = data;
    }

    public Result(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
