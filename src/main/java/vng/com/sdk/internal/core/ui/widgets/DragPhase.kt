/*
 * A listener can tell a drag's release from a click only by which of the two ENDED values it
 * receives.
 */
package vng.com.sdk.internal.core.ui.widgets

/**
 * Phase of a touch on the movable button, reported through [ButtonPositionListener]: a press,
 * a move, and the release either after a drag or as a click.
 */
enum class DragPhase {
    STARTED, MOVING, ENDED_DRAG, ENDED_CLICK
}
