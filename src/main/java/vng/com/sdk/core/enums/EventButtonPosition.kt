/*
 * Maps integer codes 1 to 8 to screen positions; create returns the matching position, or null for
 * any other code.
 */
package vng.com.sdk.core.enums

enum class EventButtonPosition(private val value: Int) {
    TOP_LEFT(1),
    TOP_CENTER(2),
    TOP_RIGHT(3),
    RIGHT_CENTER(4),
    BOTTOM_RIGHT(5),
    BOTTOM_CENTER(6),
    BOTTOM_LEFT(7),
    LEFT_CENTER(8);

    companion object {
        fun create(value: Int) = values().find { it.value == value }
    }
}
