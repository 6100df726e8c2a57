/*
 * Callback that receives right and bottom values as floats when a size change is reported.
 */
package vng.com.sdk.internal.core.ui.widgets

interface ButtonSizeListener {
    fun onSizeChanged(
        right: Float,
        bottom: Float
    )
}
