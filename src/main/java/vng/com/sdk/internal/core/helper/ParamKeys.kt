/*
 * Every member is a const String, so each value is copied into the calling code at compile time.
 * Changing a value changes what every caller sends or looks up, and anything already stored under
 * the old string is no longer found by the new one. Several members share a value or differ only
 * in letter case, and Kotlin string equality is case-sensitive, so the constant a caller picks
 * decides which entry it reaches. LocalPushHelper shows one use: it reads LOCAL_PUSH and
 * LOCAL_PUSH_CONTENT from the SDK preferences.
 */
package vng.com.sdk.internal.core.helper

/**
 * Parameter and preference key constants.
 */
@Suppress("unused")
object ParamKeys {
    /**
     * Holds "using_data_store", which USING_DATA_STORE_NO_BACKUP extends with "_no_backup"; the
     * two are separate keys, but a startsWith test on this value would match both.
     */
    const val ABSTRACT_AUTHEN_PRESENTER_GUEST: String = "using_data_store"
    /**
     * Camel-case "appID"; APP_ID_SNAKE_CASE holds "app_id", so the two name different entries and
     * the receiving side decides which spelling is expected.
     */
    const val APP_ID: String = "appID"
    const val APP_IS_GUEST_CERT: String = "APP_IS_GUEST_CERT"
    const val APP_LOGIN_CHANNEL_NAME: String = "APP_LOGIN_CHANNEL_NAME"
    const val APP_OAUTH_CODE_CHALLENGE: String = "APP_OAUTH_CODE_CHALLENGE"
    const val APP_OAUTH_CODE_VERIFIER: String = "APP_OAUTH_CODE_VERIFIER"
    const val APP_ZALO_SDK_OAUTH_CODE_CHANNEL: String = "APP_ZALO_SDK_OAUTH_CODE_CHANNEL"
    const val BACKGROUND_CHANNEL: String = "BackgroundChannel"
    const val BOOTSTRAP: String = "BOOTSTRAP"
    const val BUTTONS: String = "buttons"
    const val CHECKBOX: String = "checkbox"
    const val CHECK_GAME_REQUEST_PERMISSION: String = "check_game_request_permission"
    const val CLIENT_ID: String = "clientID"
    const val CLIENT_KEY: String = "clientKey"
    const val CLIENT_VERSION: String = "clientVersion"
    const val CODE: String = "code"
    const val CONTENT: String = "content"
    const val COUNTER_GUEST_LOGIN: String = "counter_guest_login"
    const val COUNTRY_LOGIN: String = "country_login"
    const val COUNTRY: String = "country"
    const val CURSOR: String = "cursor"
    const val CUSTOM_DATA: String = "customData"
    const val DATA: String = "data"
    const val DEVICE_ID: String = "deviceID"
    const val DEVICE_TOKEN: String = "DEVICE_TOKEN"
    /**
     * Lower-case "email"; EMAIL_LABEL holds "Email", so only a comparison with ignoreCase = true
     * treats the two as equal.
     */
    const val EMAIL: String = "email"
    const val EMBED_DATA: String = "embedData"
    const val EXT_INFO: String = "extInfo"
    const val GAID: String = "GAID"
    const val GAME_ID: String = "gameID"
    const val GTSDK_TAG: String = "GTSDK"
    const val GT_PENDING_RECEIPT: String = "gtPendingReceipt"
    /**
     * All lower-case "gtverifydata", while its neighbours GT_PENDING_RECEIPT and GT_VERIFY_RECEIPT
     * are camel-case; the exact spelling has to be kept when building or reading these entries.
     */
    const val GT_VERIFY_DATA: String = "gtverifydata"
    const val GT_VERIFY_RECEIPT: String = "gtVerifyReceipt"
    const val ID: String = "id"
    const val INPUT_NAME: String = "input_name"
    const val INSTALLATION: String = "installation"
    const val IS_CS_PORTAL: String = "is_cs_portal"
    const val IS_GAME_REQUEST_ASK_ONE_TIME_PERMISSION: String = "is_game_request_ask_one_time_permission"
    const val IS_SHOW_PROTECT_USER: String = "is_show_protect_user"
    const val IS_SUCCESS: String = "is_success"
    const val KEY_IS_SECURE_ACCOUNT: String = "KEY_IS_SECURE_ACCOUNT"
    const val LANG: String = "lang"
    const val LARGE_ICON: String = "large_icon"
    const val LIMIT: String = "limit"
    const val MESSAGE: String = "message"
    const val MESSAGE_IDS: String = "messageIds"
    const val MSG_ID: String = "msgId"
    const val MTO_LATEST_VERSION: String = "mto_latest_version"
    const val NETWORK: String = "network"
    const val OBJECT_PATH: String = "object_path"
    const val ORDER_ID: String = "order_id"
    const val OS: String = "os"
    const val PACKAGE: String = "package"
    const val PACKAGE_ID: String = "packageID"
    const val PACKAGE_NAME: String = "package_name"
    const val PASSWORD: String = "password"
    const val PASS_EXTEND_LOCAL_PUSH_TIME: String = "pass_extendLocalPushTime"
    const val PAYMENT_ACTION: String = "payment_action"
    const val PAYMENT_GATEWAY_ID: String = "paymentGatewayID"
    const val PAYMENT_INFO: String = "payment_info"
    const val PAYMENT_PARTNER_ID: String = "paymentPartnerID"
    const val PMC_ID: String = "pmcID"
    const val PRODUCT_ID: String = "productID"
    const val PROVIDER_ID: String = "providerID"
    const val PURCHASE_TOKEN: String = "purchaseToken"
    const val RECEIPT_SIGN: String = "receiptSign"
    const val RECOVERY_USER_INFO: String = "recovery_user_info"
    const val REGISTRATION: String = "registration"
    const val REPLY: String = "reply"
    const val RESULT_PATH: String = "result_path"
    const val REWARD_INFO: String = "reward_info"
    /**
     * Holds "roleId"; ROLE_ID_KEY holds "roleID" and ROLEID_LOWER holds "roleid", three keys that
     * differ only by case and so never match one another exactly.
     */
    const val ROLE_ID: String = "roleId"
    const val ROLE_NAME: String = "roleName"
    const val RETYPE_PASSWORD: String = "retypePassword"
    /**
     * Dotted, namespaced form like SDK_LOG_NAME and SDK_LOG_SECRET below, where SDK_LOG_SECRET is
     * SDK_LOG_NAME followed by ".secret"; both are written out literally rather than built from
     * each other.
     */
    const val SKIP_DEAR_GAMER_KEY: String = "vng.sdk.SkipDearGamer"
    const val SDK_LOGS: String = "sdk_logs"
    const val SDK_LOG_NAME: String = "vng.sdk.log"
    const val SDK_LOG_SECRET: String = "vng.sdk.log.secret"
    /**
     * Holds "serverId", while SERVER_ID_VNG holds "serverID"; they differ only in the case of the
     * final letter.
     */
    const val SERVER_ID: String = "serverId"
    const val SESSION_ID: String = "sessionID"
    const val SIG: String = "sig"
    const val SMALL_ICON: String = "small_icon"
    const val SOCIAL_ACTION: String = "social_action"
    const val SOCIAL_TYPE: String = "social_type"
    const val SOCIAL_USER_INFO: String = "social_user_info"
    const val SOURCE: String = "source"
    const val SUCCESS: String = "success"
    const val TIMESTAMP: String = "timestamp"
    const val TITLE: String = "title"
    const val TOKEN: String = "token"
    const val TRANSLATE: String = "Translate"
    const val TRANS_ID: String = "transID"
    const val TS: String = "ts"
    const val TYPE: String = "type"
    const val USERNAME: String = "username"
    const val USER_ID: String = "userID"
    const val USER_INFO: String = "user_info"
    const val USER_TAG: String = "userTag"
    const val USER_UPDATE: String = "user_update"
    const val ZALO_ACCESS_TOKEN: String = "ZALO_ACCESS_TOKEN"
    const val ZING_USER_NAME: String = "ZingUserName"

    const val IMG: String = "img"
    /**
     * Spelled as the HTTP Authorization header name, with a capital A.
     */
    const val AUTHORIZATION: String = "Authorization"
    const val DESC: String = "desc"
    const val EMPTY_ACTION: String = "empty_action"
    const val CATEGORY_DESCRIPTION: String = "category_description"
    const val ITEMS_PRODUCT_LIST: String = "items_product_list"
    const val PING_HOST: String = "ping_host"
    const val LOGIN_TYPE_LIST: String = "login_type_list"
    const val PERMISSIONS: String = "permissions"
    const val TIMER: String = "timer"
    const val LOGIN_TYPE: String = "loginType"
    const val URL: String = "url"
    const val ITEM_ID: String = "item_id"
    /**
     * The square brackets are part of the value here and in SIG_PLACEHOLDER,
     * TIMESTAMP_PLACEHOLDER, GAME_ID_PLACEHOLDER and LANG_PLACEHOLDER, so text holding only the
     * bare word, such as "lang", does not contain the constant.
     */
    const val TEXT_PLACEHOLDER: String = "[text]"
    const val NOTIFICATION_EVENT_TYPE: String = "notification_event_type"
    const val SIG_PLACEHOLDER: String = "[sig]"
    const val ORIENTATION_MODE: String = "orientation_mode"
    const val TIMESTAMP_PLACEHOLDER: String = "[timestamp]"
    const val NOTIFICATION_DATA: String = "notification_data"
    const val GAME_ID_PLACEHOLDER: String = "[game_id]"
    const val FCM_REMOTE_MSG: String = "fcm.remote.msg"
    const val USER_GAME_KEY: String = "USER_GAME_KEY"
    const val USER_PROFILE_LOGIN_TYPE: String = "userProfileLoginType"
    const val IN_APP_MESSAGE_DATA: String = "in_app_message_data"
    const val USER_PROFILE_TIMESTAMP: String = "userProfileTimestamp"
    const val SOCIAL_ID: String = "socialID"
    const val USER_PROFILE_SIG: String = "userProfileSig"
    const val STATUS: String = "status"
    const val VN: String = "VN"
    const val FILTER_IP_BEFORE_LOGIN_FAILED: String = "FILTER_IP_BEFORE_LOGIN_FAILED"
    const val READ_ALL: String = "readAll"
    const val DEFAULT: String = "default"
    /**
     * GG_SIGNIN_APP_ID_INCORRECT and GG_SIGNIN_CLIENT_TOKEN_INCORRECT repeat this value and
     * GG_SIGNIN_CLIENT_TOKEN literally with " incorrect" appended, so changing either key means
     * editing its matching string by hand.
     */
    const val GG_SIGNIN_APP_ID: String = "vn.com.vng.gg.ggsigninsdk.appId"
    const val GG_SIGNIN_CLIENT_TOKEN: String = "vn.com.vng.gg.ggsigninsdk.clientToken"
    const val RESPONSE_IP: String = "RESPONSEIP"
    const val DENIED_PERMISSIONS: String = "DENIED_PERMISSIONS"
    const val SECURE_SESSION_ID: String = "SECURESESSIONID"
    const val GAME_DENIED_PERMISSIONS: String = "GAME_DENIED_PERMISSIONS"
    /**
     * LocalPushHelper reads this preference as comma-separated integers, for example "4,9"
     * becoming [4, 9], and removes it in clearLocalPushIds; every piece must parse as an Int.
     */
    const val LOCAL_PUSH: String = "local_push"
    /**
     * P13_REQUESTS begins with this prefix, but P13_LOG_MIGRATED holds "p13_log_migrated" in lower
     * case, so a case-sensitive startsWith(P13_PREFIX) matches the first and not the second.
     */
    const val P13_PREFIX: String = "P13_"
    /**
     * Capitalized "Android", while ANDROID holds "android"; they are different strings under exact
     * comparison.
     */
    const val ANDROID_PLATFORM: String = "Android"
    const val ANDROID: String = "android"
    const val DEVICE_OS: String = "device_os"
    const val P13_REQUESTS: String = "P13_REQUESTS"
    const val PAY_3: String = "pay_3"
    const val PARAM_AMOUNT: String = "amount"
    const val PARAM_CURRENCY: String = "currency"
    const val PARAM_SECURE_SESSION_ID: String = "secureSessionID"
    const val PARAM_ORDER_NUMBER: String = "orderNumber"
    const val FIREBASE_APP_INSTANCE_ID: String = "FirebaseAppInstanceId"
    const val USER_LANGUAGE: String = "USER_LANGUAGE"
    const val LOGIN_TYPE_NAME: String = "loginTypeName"
    const val CRASH_MESSAGE: String = "CRASH_MESSAGE"
    const val PARAM_VERSION: String = "version"
    /**
     * PARAM_VERSION is "version" and this is the shorter "ver"; each names its own field.
     */
    const val PARAM_VERSION_VNG: String = "ver"
    const val SELECTED_LANGUAGE_KEY: String = "Locale.Helper.Selected.Language"
    const val NOTIFICATION: String = "notification"
    const val IS_BACK: String = "is_back"
    const val RECEIPT: String = "receipt"
    const val IS_CALL_FROM_INIT_SECURE_ACCOUNT: String = "is_call_from_init_secure_account"
    /**
     * Same "url" value as URL, and CATEGORY and MESSAGE_CATEGORY likewise both hold "category";
     * either constant of a pair reaches the same entry.
     */
    const val URL_VNG: String = "url"
    /**
     * Unlike the surrounding keys it begins with a dot, as do SDK_KEY_SECRET and
     * IS_PROTECTED_SUFFIX; appended to a name that already ends in a dot, it yields a doubled dot.
     */
    const val SDK_KEY_ID: String = ".SDK_KEY_ID_PLACEHOLDER"
    const val SDK_KEY_SECRET: String = ".SDK_KEY_SECRET_PLACEHOLDER"
    const val IS_PROTECTED_SUFFIX: String = ".IS_PROTECTED"
    const val LOGIN_MODE: String = "login_mode"
    const val CATEGORY: String = "category"

    const val ROLEID_LOWER: String = "roleid"
    const val SESSION: String = "session"
    const val ROLE_ID_KEY: String = "roleID"
    const val UID: String = "uid"

    const val SDK_VERSION: String = "sdk_version"
    const val IS_FROM_APP_INBOX: String = "is_from_app_inbox"
    const val CUSTOM_DATE: String = "customDate"
    const val SERVER_ID_VNG: String = "serverID"
    const val GAME_VERSION: String = "game_version"

    /**
     * Lower-case "utf-8"; Java charset lookup ignores case, so Charset.forName with this value
     * resolves to UTF-8.
     */
    const val UTF_8: String = "utf-8"

    const val ERROR_MESSAGE: String = "error_message"

    /**
     * Distinct from LAST_LOGIN_TYPE ("lastLoginType"); a value written under one key is not
     * visible under the other.
     */
    const val THE_LASTEST_LOGIN_TYPE: String = "THE_LASTEST_LOGIN_TYPE"

    const val GOOGLE_IAP_SERVICE: String = "GoogleIAPService"

    const val LANG_PLACEHOLDER: String = "[lang]"

    const val EMAIL_LABEL: String = "Email"
    const val USING_DATA_STORE_NO_BACKUP: String = "using_data_store_no_backup"
    const val MIGRATE_WORK_MANAGER: String = "MIGRATE_WORK_MANAGER"
    const val APP_ID_SNAKE_CASE: String = "app_id"
    const val PASS_LOG_REQUESTS: String = "PASS_LOG_REQUESTS"
    const val PING_TIME: String = "ping_time"
    const val PING_RESULT: String = "ping_result"
    const val IRON_SOURCE_REWARDED_VIDEO_LISTENER: String = "ironSourceLevelPlayRewardedVideoListener"
    const val SPANNABLE_STRING_UTILS: String = "spannable_string_utils"
    const val FRAGMENT_CLASS_NAME: String = "fragment_class_name"
    const val PASS_LOG_MIGRATED: String = "pass_log_migrated"
    const val FRAGMENT_ARGUMENTS: String = "fragment_arguments"
    const val P13_LOG_MIGRATED: String = "p13_log_migrated"
    const val LOCAL_PUSH_CONTENT: String = "local_push_content"
    const val SOUND: String = "sound"
    const val MESSAGE_CATEGORY: String = "category"
    const val OAUTH_CODE: String = "oauthCode"
    const val SEND_LOG_OPEN_APP: String = "sendLogOpenApp"
    const val LAST_LOGIN_TYPE: String = "lastLoginType"
    const val APP_TRANS_ID: String = "appTransID"
    const val ADD_INFO: String = "addInfo"
    const val GG_SIGNIN_APP_ID_INCORRECT: String = "vn.com.vng.gg.ggsigninsdk.appId incorrect"
    const val GG_SIGNIN_CLIENT_TOKEN_INCORRECT: String = "vn.com.vng.gg.ggsigninsdk.clientToken incorrect"
    const val KEY_U: String = "u"
    const val KEY_P: String = "p"
    /**
     * Its own key, not sharing a value with IS_BACK ("is_back") even though it ends with the same
     * text, so an endsWith check on "is_back" would match both.
     */
    const val SHOW_USER_NOTIFICATION_IS_BACK: String = "show_user_notification_is_back"
    const val SECURE_CHANNELS: String = "secure_channels"
    const val IS_ALLOW_BACK_BUTTON: String = "is_allow_back_button"
    /**
     * COUNTER_GUEST_LOGIN starts with this value, so a prefix check on "counter" matches both
     * keys.
     */
    const val COUNTER: String = "counter"
    const val REQUEST_KEY: String = "request_key"
}
