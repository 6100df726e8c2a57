// Stand-in for the Zalo sign-in SDK's login channel choice (see ZaloSDK).
package com.zing.zalo.zalosdk.oauth;

public enum LoginVia {
    APP,
    WEB,
    APP_OR_WEB
}
