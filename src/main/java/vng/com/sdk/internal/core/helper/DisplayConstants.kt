/*
 * Reports the screen's width and height, and its long and short sides, by reading the system
 * display metrics again at every call, so nothing is cached.
 */
package vng.com.sdk.internal.core.helper

import android.content.res.Resources

/**
 * Screen sizes in pixels, read from the display metrics at each call, so they follow rotation.
 */
object DisplayConstants {
    val sizes: ScreenSizes
        get() = ScreenSizes(getScreenWidth(), getScreenHeight())

    /** The long side of the screen: the height in portrait. */
    val portraitValue: Int
        get() = sizes.longSide()

    /** The short side of the screen: the width in portrait. */
    val landscapeValue: Int
        get() = sizes.shortSide()

    /**
     * Each call reads widthPixels afresh, so after a rotation the width and height swap.
     */
    fun getScreenWidth() = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight() = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Ordering width and height into long and short sides makes the result the same in either
     * orientation: 1080 by 2340 and 2340 by 1080 both give 2340 and 1080.
     */
    class ScreenSizes(private val width: Int, private val height: Int) {
        fun longSide() = maxOf(width, height)
        fun shortSide() = minOf(width, height)
    }
}
