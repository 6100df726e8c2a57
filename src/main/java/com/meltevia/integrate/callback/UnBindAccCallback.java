/*
 * Reports an unbind: a BindAccResult on success, or the type, error code and message on failure.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.BindAccResult;

/**
 * Result of unbinding an account.
 */
public interface UnBindAccCallback {
    void unBindSuccess(BindAccResult result);

    void unBindFail(int type, int errorCode, String errorMsg);
}
