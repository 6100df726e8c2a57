/*
 * Converts numbers for display and networking: fills in defaults for nullable numbers, scales
 * density-independent and scaled pixel sizes to device pixels, turns a packed int into an IPv4
 * address, and formats epoch milliseconds as date text. The dp and sp helpers read display metrics
 * from the context held by the SdkCore singleton, so that context must be set before they are
 * called.
 */
package vng.com.sdk.internal.core.helper.extensions

import android.content.Context
import android.util.TypedValue
import vng.com.sdk.internal.core.SdkCore
import java.net.InetAddress
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.roundToInt

fun <T : Number> T?.orDefault(default: T): T = this ?: default

/**
 * The result is rounded to the nearest pixel, so 10 dp at density 2.5 gives 25.
 */
fun Int.dpToPx(): Int{
    val context = SdkCore.getInstance().contextSDK
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        context.resources.displayMetrics
    ).roundToInt()
}

/**
 * Same as dpToPx, but uses the metrics of the context passed in instead of the SDK context.
 */
fun Int.dpToPxForContext(context: Context): Int{
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        context.resources.displayMetrics
    ).roundToInt()
}

/**
 * The sp unit also applies the user's font scale on top of density.
 */
fun Int.spToPx(): Int {
    val context = SdkCore.getInstance().contextSDK
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        toFloat(),
        context.resources.displayMetrics
    ).roundToInt()
}

// The int holds the IPv4 address with its first octet in the lowest byte.
fun Int.intToInetAddress(): InetAddress {
    // Lowest byte first: 0x0100A8C0 becomes the bytes 192, 168, 0, 1, which is 192.168.0.1.
    val b = byteArrayOf((this and 0xff).toByte(),
        (this shr 8 and 0xff).toByte(),
        (this shr 16 and 0xff).toByte(),
        (this shr 24 and 0xff).toByte())
    return try {
        InetAddress.getByAddress(b)!!
    } catch (e: UnknownHostException) {
        // getByAddress throws only for an illegal address length, and the array always holds four
        // bytes.
        throw AssertionError()
    }
}

/**
 * The receiver is epoch milliseconds.
 */
fun Long.formatDate(
    patten: String = "yyyy-MM-dd HH:mm:ss",
    timeZone: TimeZone = TimeZone.getDefault()
): String {
    // An invalid pattern makes SimpleDateFormat throw; the error is logged and an empty string is
    // returned.
    return try {
        val sdf = SimpleDateFormat(patten)
        sdf.timeZone = timeZone
        sdf.format(Date(this))
    } catch (ex: Exception) {
        ex.logIfDebug()
        ""
    }
}
