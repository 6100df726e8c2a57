/*
 * Reports a bind-state query: one BindInfoResult per account type on success, or an error code and
 * message on failure.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.BindInfoResult;

import java.util.List;

/**
 * Result of a bind state query.
 */
public interface GameCheckBindCallBack {
    void checkBindSuccess(List<BindInfoResult> bindInfoResults);

    void checkBindFail(int errorCode, String errorMsg);
}
