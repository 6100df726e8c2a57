/*
 * Each value is its constant name in lower case, such as LOGIN_WITH_GUEST giving
 * "login_with_guest"; as const vals they are inlined where used, so callers end up comparing
 * against the literal string.
 */
package vng.com.sdk.internal.core.helper

/**
 * Event names used by the SDK.
 */
@Suppress("unused")
object SdkEventNames {

    const val SHOW_IN_APP_MESSAGE = "show_in_app_message"
    const val SHOW_APP_INBOX = "show_app_inbox"
    const val CS_PORTAL_CALLBACK = "cs_portal_callback"
    const val PERMISSIONS_RESULT = "permissions_result"
    /**
     * LOGIN_SOCIAL sits beside the per-provider LOGIN_WITH_ names; none of them share a value.
     */
    const val LOGIN_SOCIAL = "login_social"
    const val PAYMENT = "payment"
    const val CHECK_ITEM_REWARD = "check_item_reward"
    const val VERIFY_REWARD = "verify_reward"
    const val LOGIN_WITH_ZING = "login_with_zing"
    const val LOGIN_WITH_APPLE = "login_with_apple"
    const val LOGIN_WITH_EMAIL = "login_with_email"
    const val LOGIN_WITH_PHONE = "login_with_phone"
    const val LOGIN_WITH_GUEST = "login_with_guest"
    const val GET_PROFILE = "get_profile"
    const val GET_FRIENDS = "get_friends"
    const val INVITE_FRIENDS = "invite_friends"
    const val SHARE_PHOTO = "share_photo"
    const val EVENT_BUTTON = "event_button"
    const val SHOW_PAGE = "show_page"
    const val EVENT_TRANSLATE = "event_translate"
    const val GET_PRODUCT_LIST = "get_product_list"
    const val SUPPORT_VIEW = "support_view"
    const val AI_HELP = "ai_help"
    const val EVENT_LINKING_ACCOUNT = "event_linking_account"
    const val INIT_IRON_SOURCE = "init_iron_source"
    const val META_AUDIENCE_NETWORK = "meta_audience_network"
    /**
     * The two notification actions differ only in their last word, so a prefix check on
     * "action_notification_" matches both.
     */
    const val ACTION_NOTIFICATION_CLICKED = "action_notification_clicked"
    const val ACTION_NOTIFICATION_DISMISSED = "action_notification_dismissed"
}
