/*
 * Wraps the drawable with DrawableCompat, tints the wrapper and returns it, so callers should use
 * the returned drawable.
 */
package vng.com.sdk.internal.core.helper.extensions

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

internal fun Drawable.tintDrawable(@ColorInt color: Int): Drawable {
    val wrap = DrawableCompat.wrap(this);
    DrawableCompat.setTint(wrap, color);
    return wrap;
}
