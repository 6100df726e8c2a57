// Stand-in for the Zalo sign-in SDK's application hook (see ZaloSDK): there is nothing to attach to.
package com.zing.zalo.zalosdk.oauth;

import android.app.Application;

public final class ZaloSDKApplication {
    private ZaloSDKApplication() {}

    public static void wrap(Application application) {
    }
}
