/*
 * Reports opening the achievement system with a type, error code and message.
 */
package com.meltevia.integrate.callback;

/**
 * Result of opening the achievement system.
 */
public interface OpenAchievementSystemCallback {
    void openAchievementSystemBack(int type, int errorCode, String errorMsg);
}
