/*
 * Deprecated position enum whose constants each carry an integer code, converted on demand to the
 * newer EventButtonPosition type.
 */
package vng.com.gtsdk.core.enums

import kotlin.ReplaceWith
import vng.com.sdk.core.enums.EventButtonPosition
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.exceptions.PassException

@Deprecated(
    message = "EEventButtonPosition will be remove",
    replaceWith = ReplaceWith("EventButtonPosition", "vng.com.sdk.core.enums")
)
enum class EEventButtonPosition(private val value: Int) {
    TOP_LEFT(1),
    TOP_CENTER(2),
    TOP_RIGHT(3),
    RIGHT_CENTER(4),
    BOTTOM_RIGHT(5),
    BOTTOM_CENTER(6),
    BOTTOM_LEFT(7),
    LEFT_CENTER(8);

    /**
     * Looks up the newer type by the stored code, for example TOP_LEFT passes 1. If create returns
     * null, a PassException naming the constant is thrown instead of returning null.
     */
    internal fun toEventButtonPosition(): EventButtonPosition {
        return EventButtonPosition.create(value)
            ?: throw PassException.create(
                SdkErrorType.INTERNAL_CREATE_EVENT_BUTTON_POSITION_TYPE,
                "please define $name for EventButtonPosition"
            )
    }
}
