/*
 * Lists the login channels with the numeric codes, type names and tracking channel names used to
 * store, send and report them, and maps each channel to the look of its login button. The
 * companion lookups turn stored codes or server strings back into a channel and fall back to
 * UNKNOWN, so callers never receive null.
 */
package vng.com.sdk.internal.core.enums

import vng.com.sdk.R

/**
 * A login channel. [code] is the number stored and sent for it (0 to 5 keep the legacy order of
 * the migrated preferences and the game's user types: Unknown, FB, ZL, GG, ZM, GU), [typeName]
 * the name shown and sent to the servers, [channelName] the channel reported to tracking.
 */
enum class LoginType(val code: Int, val typeName: String, val channelName: String?) {
    /**
     * UNKNOWN and ALREADY_HAVE_AN_ACCOUNT have no tracking channel name, so channelName is null
     * for them.
     */
    UNKNOWN(0, "Unknown", null),
    FACEBOOK(1, "Facebook", "facebook"),
    ZALO(2, "Zalo", "zalo"),
    GOOGLE(3, "Google", "google"),
    ZINGID(4, "ZingID", "zingid"),
    GUEST(5, "Guest", "guest"),
    APPLE(6, "Apple", "apple"),
    EMAIL(7, "Email", "email"),
    /**
     * Several entries share a type name: ZINGID_SIGN_UP shares one with ZINGID, and REGISTER and
     * LOGIN_REGISTER share one with EMAIL. They differ only in code and key.
     */
    ZINGID_SIGN_UP(8, "ZingID", "zingid"),
    REGISTER(9, "Email", "email"),
    LOGIN_REGISTER(10, "Email", "email"),
    GGID(11, "GGID", "ggid"),
    VGA_PHONE(12, "Phone", "phone"),
    INSTAGRAM(13, "Instagram", "instagram"),
    CIAM(14, "Ciam", "ciam"),
    RECOVERY_ACCOUNT(15, "Recovery", "recovery_account"),
    PROTECT_ACCOUNT(16, "Protect", "protect_account"),
    ALREADY_HAVE_AN_ACCOUNT(17, "Account", null);

    /** Key of this type in the stored per-type maps. */
    val key: String get() = name

    /** Look of the channel's login button: icon, background, text colour, long and short title. */
    fun style(): MenuItem = when (this) {
        FACEBOOK -> MenuItem(R.drawable.sdk_ic_login_facebook, title = R.string.sdk_login_facebook, shortTitle = R.string.sdk_short_facebook)
        GOOGLE -> MenuItem(R.drawable.sdk_ic_login_google, title = R.string.sdk_login_google, shortTitle = R.string.sdk_short_google)
        ZALO -> MenuItem(R.drawable.sdk_ic_login_zalo, title = R.string.sdk_login_zalo, shortTitle = R.string.sdk_short_zalo)
        APPLE -> MenuItem(R.drawable.sdk_ic_login_apple, title = R.string.sdk_login_apple, shortTitle = R.string.sdk_short_apple)
        ZINGID, ZINGID_SIGN_UP -> MenuItem(R.drawable.sdk_ic_login_zingid, title = R.string.sdk_login_zingid, shortTitle = R.string.sdk_short_zingid)
        EMAIL, REGISTER, LOGIN_REGISTER -> MenuItem(R.drawable.sdk_ic_login_email, title = R.string.sdk_login_email, shortTitle = R.string.sdk_short_email)
        GUEST -> MenuItem(R.drawable.sdk_ic_login_guest, title = R.string.sdk_login_guest, shortTitle = R.string.sdk_short_guest)
        GGID -> MenuItem(R.drawable.sdk_ic_login_ggid, title = R.string.sdk_login_ggid, shortTitle = R.string.sdk_short_ggid)
        VGA_PHONE -> MenuItem(R.drawable.sdk_ic_login_phone, title = R.string.sdk_login_phone, shortTitle = R.string.sdk_short_phone)
        INSTAGRAM -> MenuItem(R.drawable.sdk_ic_login_instagram, title = R.string.sdk_login_instagram, shortTitle = R.string.sdk_short_instagram)
        PROTECT_ACCOUNT -> MenuItem(title = R.string.protectGuestAccount, shortTitle = R.string.protectGuestAccount)
        RECOVERY_ACCOUNT -> MenuItem(title = R.string.recoveryGuestAccount, shortTitle = R.string.recoveryGuestAccount)
        ALREADY_HAVE_AN_ACCOUNT -> MenuItem(title = R.string.sdk_login_already_have_account, shortTitle = R.string.sdk_login_already_have_account)
        else -> MenuItem()
    }

    /** The guest button stands out as "play now" when it is the highlighted choice. */
    fun highlightStyle(): MenuItem? =
        if (this == GUEST) MenuItem(R.drawable.sdk_ic_login_guest, title = R.string.sdk_login_play_now) else null

    /** The dimmed "play now" button below the other channels. */
    fun dimStyle(): MenuItem? =
        if (this == GUEST) MenuItem(R.drawable.sdk_ic_login_guest, title = R.string.sdk_login_play_now) else null

    /**
     * Both read from style(), so UNKNOWN and CIAM, which fall to the default MenuItem, get
     * whatever title a default MenuItem carries.
     */
    fun titleRes(): Int = style().title

    fun shortTitleRes(): Int = style().shortTitle

    /**
     * fromCode(null) and fromCode(99) both give UNKNOWN, and so does fromCode(0), since 0 is
     * UNKNOWN's own code.
     */
    companion object {
        /** The channel of a stored code; an unknown or missing code gives UNKNOWN. */
        @JvmStatic
        fun fromCode(code: Int?): LoginType = values().firstOrNull { it.code == code } ?: UNKNOWN

        /** The channel named by the server (a type name or key, any case); UNKNOWN if none. */
        @JvmStatic
        fun fromString(name: String?): LoginType = values().firstOrNull {
            // The first match in declaration order wins, so "zingid" gives ZINGID and never
            // ZINGID_SIGN_UP, and "email" gives EMAIL and never REGISTER. Those later entries are
            // reachable here only by their enum name, for example "register". A null name matches
            // nothing and gives UNKNOWN.
            it.typeName.equals(name, true) || it.name.equals(name, true)
        } ?: UNKNOWN
    }
}
