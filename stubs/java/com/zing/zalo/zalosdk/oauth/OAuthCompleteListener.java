// Stand-in for the Zalo sign-in SDK's sign-in listener (see ZaloSDK): both results default to doing nothing.
package com.zing.zalo.zalosdk.oauth;

import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

public class OAuthCompleteListener {
    public void onAuthenError(ErrorResponse errorResponse) {
    }

    public void onGetOAuthComplete(OauthResponse response) {
    }
}
