/*
 * Reports that submitting game data succeeded, failed or was cancelled, with no details.
 */
package com.meltevia.integrate.callback;

/**
 * Result of submitting game data.
 */
public interface GameSubmitDataCallBack {
    void submitDataSuccess();

    void submitDataFail();

    void submitDataCancel();
}
