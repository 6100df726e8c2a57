package vng.com.sdk.internal.core.helper.extensions

import android.os.SystemClock
import android.view.View

class DebouncedClickListener @JvmOverloads constructor(
    private val intervalMillis: Long = 1000L, // Debounce time in milliseconds
    private val clickListener: ((View) -> Unit)? = null, // Listener for handling clicks
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()

        // If the interval since the last click is too small, do nothing
        if (currentTime - lastClickTime < intervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        clickListener?.invoke(v)
    }
}
