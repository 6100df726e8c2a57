/*
 * Callback that receives a drag phase along with the button's centre X and Y coordinates.
 */
package vng.com.sdk.internal.core.ui.widgets

interface ButtonPositionListener {
    fun onButtonPositioned(state: DragPhase, buttonCenterX: Float, buttonCenterY: Float)
}
