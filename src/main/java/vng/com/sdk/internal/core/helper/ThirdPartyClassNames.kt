/*
 * Keeps fully qualified class names of optional libraries as plain strings, so the SDK refers to
 * them without a compile-time dependency. The compiler does not check these names: a typo, a class
 * moved in a newer library release, or a class renamed by code shrinking will simply no longer
 * match.
 */
package vng.com.sdk.internal.core.helper

/**
 * Fully-qualified class names used by the SDK.
 */
@Suppress("unused")
object ThirdPartyClassNames {
    const val AIHELP_SUPPORT_CLASS = "net.aihelp.init.AIHelpSupport"
    const val FACEBOOK_SDK_CLASS = "com.facebook.FacebookSdk"
    /**
     * Names a type inside an internal package rather than a public entry point.
     */
    const val AD_ID_SERVICE_CLASS = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"

    const val FIREBASE_ANALYTICS_CLASS = "com.google.firebase.analytics.FirebaseAnalytics"
    const val FIREBASE_APP_CLASS = "com.google.firebase.FirebaseApp"
    const val FB_APP_EVENTS_LOGGER_CLASS = "com.facebook.appevents.AppEventsLogger"
    const val FIREBASE_INSTALLATIONS_CLASS = "com.google.firebase.installations.FirebaseInstallations"
    const val FIREBASE_MESSAGING_CLASS = "com.google.firebase.messaging.FirebaseMessaging"
    const val FIREBASE_REMOTE_CONFIG_CLASS = "com.google.firebase.remoteconfig.FirebaseRemoteConfig"
    const val INSTANCE_ID_CLASS = "com.google.android.gms.iid.InstanceID"
    const val SIGN_IN_CLIENT_CLASS = "com.google.android.gms.auth.api.identity.SignInClient"
    const val ZALO_SDK_APPLICATION_CLASS = "com.zing.zalo.zalosdk.oauth.ZaloSDKApplication"
    const val REVIEW_MANAGER_FACTORY_CLASS = "com.google.android.play.core.review.ReviewManagerFactory"
    const val HTTP_LOGGING_INTERCEPTOR_CLASS = "okhttp3.logging.HttpLoggingInterceptor"
    const val ENCRYPTED_SHARED_PREFERENCES_CLASS = "androidx.security.crypto.EncryptedSharedPreferences"
    const val IRON_SOURCE_CLASS = "com.ironsource.mediationsdk.IronSource"
    const val APPSFLYER_LIB_CLASS = "com.appsflyer.AppsFlyerLib"
    const val APPSFLYER_AD_REVENUE_CLASS = "com.appsflyer.adrevenue.AppsFlyerAdRevenue"
    /**
     * Lives under vn.com.vng.gg.ggsigninsdk, the same namespace as the GG_SIGNIN keys in
     * ParamKeys.
     */
    const val GG_ANALYTICS_CLASS = "vn.com.vng.gg.ggsigninsdk.analytics.GgAnalytics"
    const val CLEVERTAP_LIFECYCLE_CALLBACK_CLASS = "com.clevertap.android.sdk.ActivityLifecycleCallback"
    const val CLEVERTAP_API_CLASS = "com.clevertap.android.sdk.CleverTapAPI"
    /**
     * Lives in the separate com.clevertap.android.pushtemplates package, apart from the two
     * CleverTap core classes above.
     */
    const val PUSH_TEMPLATE_HANDLER_CLASS = "com.clevertap.android.pushtemplates.PushTemplateNotificationHandler"

    const val THINKING_DATA_ANALYTICS_CLASS = "cn.thinkingdata.analytics.TDAnalytics"
    /**
     * Unlike the others, this names a class in the SDK's own vng.com.sdk.internal.core.data.models
     * package, the package of LocalPushData, so renaming that class inside the SDK is not caught
     * by the compiler.
     */
    const val GAME_INFO_INITIALIZER_CLASS = "vng.com.sdk.internal.core.data.models.GameInfoInitializer"
}
