/*
 * The flag only ever goes from false to true and resets only with the process. Because it is
 * volatile, isShowPrivacy calls on other threads see the change.
 */
package com.renlara.sdk.common.util;

/**
 * Whether the user has agreed to the privacy terms in this process; device ids are read only
 * after that.
 */
public final class PrivacyUtils {
    private static volatile boolean sAgreed;

    private PrivacyUtils() {
    }

    public static void onPrivacyAgreed() {
        sAgreed = true;
    }

    public static boolean isShowPrivacy() {
        return sAgreed;
    }
}
