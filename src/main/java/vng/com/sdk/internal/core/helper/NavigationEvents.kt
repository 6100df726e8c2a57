package vng.com.sdk.internal.core.helper

/**
 * Holds the string keys that name navigation events.
 */
object NavigationEvents {
    const val OPEN_PROTECT_USER = "open_protect_user"
    const val OPEN_WEB_VIEW = "open_web_view"
    const val OPEN_EMAIL_REGISTER = "open_email_register"
    const val OPEN_UPDATE_USER = "open_update_user"
    const val RECOVERY_USER = "recovery_user"
    const val SECURE_ACCOUNT_TO_SECURE_COMPONENT = "secure_account_to_secure_component"
    const val LOGIN_TO_SECURE_ACCOUNT = "login_to_secure_account"
    const val OPEN_SUPPORT = "open_support"
    /**
     * Has the same value as LOGIN_TO_SECURE_ACCOUNT, so code that compares strings treats both as
     * one event.
     */
    const val LOGIN_TO_SECURE_ACCOUNT_ALT = "login_to_secure_account"
    const val OPEN_FORGOT_PASS = "open_forgot_pass"
}
