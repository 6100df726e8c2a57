/*
 * ALL and NON_TRACK are single objects, some types take an optional prefix and the rest carry
 * none. toString gives the bare name, so logs show FIREBASE whatever the prefix.
 */
package vng.com.sdk.core.data.models

/**
 * An analytics destination. Two types are equal when they name the same destination, whatever
 * their [prefix], so a tracker finds the entry meant for it in a list of prefixed types; the
 * prefix of that entry is then put before the event name.
 */
sealed class TrackingType(val name: String, val prefix: String? = null) {
    /**
     * Equality and hash both use only the name, so FIREBASE("fb_") equals FIREBASE() and both fall
     * in the same HashSet slot; such a set keeps just the first one added.
     */
    override fun equals(other: Any?): Boolean = other is TrackingType && other.name == name
    override fun hashCode(): Int = name.hashCode()
    override fun toString(): String = name

    object ALL : TrackingType("ALL")
    object NON_TRACK : TrackingType("NON_TRACK")
    class APPSFLYER(prefix: String? = null) : TrackingType("APPSFLYER", prefix)
    class FACEBOOK(prefix: String? = null) : TrackingType("FACEBOOK", prefix)
    class FIREBASE(prefix: String? = null) : TrackingType("FIREBASE", prefix)
    class CLEVERTAP(prefix: String? = null) : TrackingType("CLEVERTAP", prefix)
    class THINKING_DATA(prefix: String? = null) : TrackingType("THINKING_DATA", prefix)
    class APOLLO : TrackingType("APOLLO")
    class PASS : TrackingType("PASS")
    class VNGGAMESID : TrackingType("VNGGAMESID")
    class APPSFLYER_AD_REVENUE : TrackingType("APPSFLYER_AD_REVENUE")
}
