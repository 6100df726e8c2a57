/*
 * Reports a bind: the new bind state on success, or the type, error code and message on failure.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.BindInfoResult;

/**
 * Result of binding an account.
 */
public interface GameBindCallBack {
    void bindSuccess(BindInfoResult result);

    void bindFail(int type, int errorCode, String errorMsg);
}
