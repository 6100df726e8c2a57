/*
 * Supplies the game's configuration as one fixed JSON string.
 */
package vng.com.sdk.internal.core.data.models;

/**
 * Returns the bundled game configuration as a JSON string.
 */
public class GameInfoInitializer {
    /**
     * Returns the same literal on every call. Its top-level keys are appsFlyerDevKey, gameID,
     * gameVersion, modules and protectAccountCounter, which is set to 3; modules holds nested
     * payment, social and socket objects that any parser must handle.
     */
    public static String getGameInfoString() {
        return "{\"appsFlyerDevKey\":\"YOUR_APPSFLYER_DEV_KEY\",\"gameID\":\"YOUR_GAME_ID\",\"gameVersion\":\"1.0.0\",\"modules\":{\"payment\":{\"clientKey\":\"YOUR_PAYMENT_CLIENT_KEY\",\"paymentAppID\":\"\",\"paymentPrivateKey\":\"\",\"rewardSecretKey\":\"\",\"secretKey\":\"YOUR_PAYMENT_SECRET_KEY\",\"shopFrontID\":\"\"},\"social\":{\"FACEBOOK\":{\"appID\":\"YOUR_FACEBOOK_APP_ID\",\"name\":\"Facebook\",\"facebookClientToken\":\"YOUR_FACEBOOK_CLIENT_TOKEN\"},\"APPLE\":{\"name\":\"Apple\",\"siak\":\"YOUR_APPLE_SIAK\"},\"GOOGLE\":{\"clientId\":\"YOUR_GOOGLE_CLIENT_ID\",\"name\":\"Google\",\"adMobId\":\"\"}},\"socket\":{\"SDK_GOOGLE\":{\"clientToken\":\"YOUR_SDK_GOOGLE_CLIENT_TOKEN\",\"name\":\"Google\"},\"SDK_FACEBOOK\":{\"clientToken\":\"YOUR_SDK_FACEBOOK_CLIENT_TOKEN\",\"name\":\"Facebook\"},\"SDK\":{\"clientToken\":\"YOUR_SDK_CLIENT_TOKEN\",\"name\":\"SDK\"}}},\"protectAccountCounter\":3}";
    }
}
