/*
 * Reports a translation: the TransResult on success, or a code and message.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.TransResult;

/**
 * Result of a translation.
 */
public interface GameTransCallback {
    void transSuccess(TransResult transResult);

    void transFail(int code, String message);
}
