// Stand-in for the Zalo sign-in SDK (com.zing.zalo.zalosdk, not served here): a sign-in service is not
// rebuilt, so every sign-in, token and profile request answers "not available" through its callback.
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;
import android.content.Context;
import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;
import org.json.JSONException;
import org.json.JSONObject;

public enum ZaloSDK {
    Instance;

    static final int NOT_AVAILABLE = -1;
    static final String NOT_AVAILABLE_MESSAGE = "Zalo sign-in is not available in this build";

    public interface ValidateCallback {
        void onValidateComplete(boolean validated, int errorCode, OauthResponse data);
    }

    public interface ZaloOpenAPICallback {
        void onResult(JSONObject data);
    }

    /** Where the SDK keeps its last sign-in; nothing is ever signed in here. */
    public static final class OauthStorage {
        public String getLatestLoginChannel() {
            return null;
        }
    }

    private final OauthStorage oauthStorage = new OauthStorage();

    public OauthStorage getOauthStorage() {
        return oauthStorage;
    }

    public void authenticateZaloWithAuthenType(Activity activity, LoginVia loginVia, String codeChallenge,
            OAuthCompleteListener listener) {
        // The error arrives synchronously, before this returns; Zalo's SDK opens its sign-in
        // screen and answers later.
        listener.onAuthenError(new ErrorResponse(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE));
    }

    public void isAuthenticate(String refreshToken, ValidateCallback callback) {
        callback.onValidateComplete(false, NOT_AVAILABLE, null);
    }

    public void getAccessTokenByRefreshToken(Context context, String refreshToken, ZaloOpenAPICallback callback) {
        callback.onResult(notAvailable());
    }

    public void getAccessTokenByOAuthCode(Context context, String oauthCode, String codeVerifier,
            ZaloOpenAPICallback callback) {
        callback.onResult(notAvailable());
    }

    public void getProfile(Context context, String accessToken, ZaloOpenAPICallback callback, String[] fields) {
        callback.onResult(notAvailable());
    }

    public void unauthenticate() {
    }

    private static JSONObject notAvailable() {
        JSONObject result = new JSONObject();
        try {
            result.put("error", NOT_AVAILABLE);
            result.put("message", NOT_AVAILABLE_MESSAGE);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
