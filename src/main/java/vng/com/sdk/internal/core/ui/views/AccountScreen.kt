/*
 * Maps each account screen to an integer code; fromCode returns the matching entry, or NONE for
 * any unknown code.
 */
package vng.com.sdk.internal.core.ui.views

enum class AccountScreen(val code: Int) {
    NONE(-1),
    LOGIN(0),
    MANAGE_ACCOUNT(1),
    DIALOG(2),
    SWITCH_GUEST_ACCOUNT(3),
    SWITCH_OTHER_ACCOUNT(4),
    PROFILE(5),
    DIALOG_ACCOUNT(6);

    companion object {
        fun fromCode(code: Int): AccountScreen {
            return entries.find { it.code == code } ?: NONE
        }
    }
}
