/*
 * Reports opening the rating page with an error code and message.
 */
package com.meltevia.integrate.callback;

/**
 * Result of opening the rating page.
 */
public interface OpenEvaluationSystemCallback {
    void openEvaluationSystemBack(int errorCode, String errorMsg);
}
