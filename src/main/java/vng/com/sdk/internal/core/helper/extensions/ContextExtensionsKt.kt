/*
 * Android helper extensions used across the SDK. They cover screen size and orientation readings,
 * conversions between Bundle, HashMap and JSONObject, null-guarded combinators, WindowManager view
 * calls and dialog helpers. Orientation is derived from display rotation: rotations 0 and 180
 * count as portrait and the rest as landscape, and the width and height helpers pick the smaller
 * or larger screen dimension from that. showPermissionSettingsDialog builds on showCustomDialog,
 * which fills a BaseDialogFragment.Builder and shows an AlertDialogFragment. showLanguageDialog
 * instead uses a platform AlertDialog with an AlertDialogConfigListener that is registered after
 * show and unregistered from the OK, Cancel and cancel handlers.
 */
package vng.com.sdk.internal.core.helper.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Base64
import android.util.DisplayMetrics
import android.view.Display
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONException
import org.json.JSONObject
import vng.com.sdk.R
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.helper.DisplayConstants
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.locale.LocaleManager
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.DialogButton
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.TextConfig
import vng.com.sdk.internal.core.ui.base.DialogMode
import vng.com.sdk.internal.core.ui.dialogs.alertDialog.AlertDialogFragment

/**
 * Reads the application's meta-data Bundle through PackageManager on every call. It returns null
 * when the package lookup fails, the app has no meta-data, the key is absent, or one of the caught
 * errors is thrown.
 */
fun <T> Context.getMetaDataValue(name: String): T? = try {
    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.get(name) as T?
} catch (ex: PackageManager.NameNotFoundException) {
    ex.logIfDebug()
    null
} catch (ex: ClassCastException) {
    ex.logIfDebug()
    null
} catch (ex: Error) {
    ex.logIfDebug()
    null
}

/**
 * Width comes first and both values follow the current rotation. For example, a 1080 by 2340 panel
 * held upright gives "1080x2340".
 */
fun Context.getScreenResolution(): String {
    val wManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display: Display = wManager.defaultDisplay
    val metrics = DisplayMetrics()
    display.getMetrics(metrics)

    val screenWidth: Int = metrics.widthPixels
    val screenHeight: Int = metrics.heightPixels
    return "${screenWidth}x${screenHeight}"
}

/**
 * A null map becomes an empty Bundle. Each entry is spread into bundleOf as a key-value Pair, and
 * bundleOf throws for value types a Bundle cannot hold.
 */
fun HashMap<String, *>?.toBundle(): Bundle = bundleOf(*(this ?: hashMapOf<String, Any?>()).toList().toTypedArray())

/**
 * Larger of the two pixel dimensions, so a 1080x2340 display gives 2340 in either rotation.
 */
val Context.maxScreenDimension: Int
    get() = with(resources.displayMetrics) { maxOf(widthPixels, heightPixels) }

/**
 * Converts the DHCP-assigned IPv4 Int to an address and drops the first character of its string
 * form. InetAddress.toString puts a '/' before the literal address when no host name is set.
 */
val Context.ipaddress get() = (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).dhcpInfo.ipAddress.intToInetAddress().toString().substring(1)

val Context.notificationEnabled get() = NotificationManagerCompat.from(this).areNotificationsEnabled()

/**
 * Every mobile connection is reported as "4G" without checking its generation. Other types use the
 * platform type name, such as "WIFI", and no active network gives an empty string.
 */
val Context.networkTypeName: String
    get() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return if (activeNetwork != null) {
            if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE) "4G" else activeNetwork.typeName
        } else {
            ""
        }
    }

/**
 * Hashes each signing certificate with the "SHA" MessageDigest and Base64-encodes the digest. With
 * several signatures the loop overwrites result, so the last one is returned. Base64.DEFAULT ends
 * the text with a line break. Any caught failure is logged and leaves null.
 */
val Context.keyHash: String?
    get() {
        var result: String? = null
        try {
            val info = this.packageManager.getPackageInfo(this.packageName, PackageManager.GET_SIGNATURES)
            val signatures = info.signatures
            if (signatures != null) {
                for (signature in signatures) {
                    val md = MessageDigest.getInstance("SHA")
                    md.update(signature.toByteArray())
                    val hashKey = Base64.encode(md.digest(), Base64.DEFAULT)
                    result = String(hashKey)
                    SdkLogger.debug(LogType.core, "Key hash generated: $result")
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            SdkLogger.error(LogType.core, "Package name not found: ${e.message}", e)
        } catch (e: NoSuchAlgorithmException) {
            SdkLogger.error(LogType.core, "SHA algorithm not found: ${e.message}", e)
        } catch (e: Exception) {
            SdkLogger.error(LogType.core, "Failed to generate key hash: ${e.message}", e)
        }
        return result
    }

/**
 * Gets the correct width depending on the orientation
 *
 * @return the context's orientation appropriate width
 */
fun Context.getWidthForOrientation(): Int = if (this.contextOrientation == Configuration.ORIENTATION_PORTRAIT) this.minScreenDimension else this.maxScreenDimension

/**
 * Returns the minimum screen dimension
 * @return the min between the height and the width
 */
val Context.minScreenDimension: Int
    get() = with(resources.displayMetrics) { minOf(widthPixels, heightPixels) }

/**
 * A null Bundle gives an empty JSONObject. A value that JSONObject.put rejects, such as a NaN
 * Double, is logged and skipped, and the remaining keys are still copied.
 */
inline fun Bundle?.bundleToJson() = JSONObject().also {
    this?.keySet()?.forEach { key ->
        try {
            it.put(key, this.get(key))
        } catch (e: JSONException) {
            e.logIfDebug()
        }
    }
}

/**
 * Map counterpart of bundleToJson with the same null and failure handling. Entries with a null
 * value end up absent, because JSONObject.put removes the key when given null.
 */
inline fun HashMap<String, *>?.mapToJson() = JSONObject().also {
    this?.forEach { (key, value) ->
        try {
            it.put(key, value)
        } catch (e: JSONException) {
            e.logIfDebug()
        }
    }
}

/**
 * Gets the layout value matching the window orientation
 *
 * @return the portrait value in portrait, the landscape value otherwise
 */
val WindowManager.layoutTypeForRotation: Int
    get() {
        return if (windowOrientation == Configuration.ORIENTATION_PORTRAIT) DisplayConstants.portraitValue else DisplayConstants.landscapeValue
    }

/**
 * Obtain alternate window parameter type depending on last read rotation
 */
val WindowManager.alternateLayoutType: Int
    get() = if (windowOrientation == Configuration.ORIENTATION_PORTRAIT) DisplayConstants.landscapeValue else DisplayConstants.portraitValue

/**
 * Gets the correct height depending on the context's display rotation.
 *
 * @return the context's rotation appropriate height
 */
val Context.heightForOrientation: Int
    get() {
        // Mirrors getWidthForOrientation. In portrait the height is the larger dimension and in
        // landscape the smaller, so a 1080x2340 display gives 2340 and 1080.
        return if (this.contextOrientation == Configuration.ORIENTATION_PORTRAIT) maxScreenDimension else minScreenDimension
    }

/**
 * Calls block only when both values are non-null and returns its result. Otherwise it returns null
 * without calling block.
 */
inline fun <T1 : Any, T2 : Any, R : Any> ifBothNonNull(r1: T1?, r2: T2?, block: (T1, T2) -> R) =
    if (r1 != null && r2 != null) block(r1, r2) else null

fun <T1 : Any, T2 : Any, T3 : Any, R : Any> ifAllNonNull(r1: T1?, r2: T2?, r3: T3?, block: (T1, T2, T3) -> R): R? {
    return if (r1 != null && r2 != null && r3 != null) block(r1, r2, r3) else null
}

/**
 * The condition runs only after both null checks pass, so it always receives non-null values. A
 * false condition yields null, exactly like a missing value.
 */
inline fun <T1 : Any, T2 : Any, R : Any> ifConditionMet(r1: T1?, r2: T2?, condition: (T1, T2) -> Boolean, block: (T1, T2) -> R) =
    if (r1 != null && r2 != null && condition(r1, r2)) block(r1, r2) else null

fun <T1 : Any, T2 : Any, T3 : Any, R : Any> ifAllConditionMet(r1: T1?, r2: T2?, r3: T3?, condition: (T1, T2, T3) -> Boolean, block: (T1, T2, T3) -> R): R? {
    return if (r1 != null && r2 != null && r3 != null && condition(r1, r2, r3)) block(r1, r2, r3) else null
}

/**
 * Keeps only entries whose value is a T at runtime. Null values and values of other types are
 * dropped, so the map can have fewer keys than the Bundle.
 */
inline fun <reified T> Bundle.bundleToHashMap() = hashMapOf<String, T>().also { map ->
    for (item in keySet().asIterable()) {
        get(item)?.also {
            if (it is T) {
                map[item] = it
            }
        }
    }
}

/**
 * Filters like bundleToHashMap: null values and values that are not a T are left out of the new
 * map.
 */
inline fun <reified T> HashMap<String, *>.mapTo() = hashMapOf<String, T>().also { map ->
    forEach {
        it.value?.also { entryValue ->
            if (entryValue is T) {
                if (entryValue is String) {
                    map[it.key] = entryValue
                } else {
                    map[it.key] = entryValue
                }
            }
        }
    }
}

/**
 * A null view is ignored; otherwise the update goes through runOrElse with an empty second block.
 */
fun WindowManager.updateViewSafely(view: View?, params: ViewGroup.LayoutParams) {
    view?.let {
        runOrElse({ updateViewLayout(view, params) }, {})
    }
}

/**
 * Based on the default display's rotation, not Configuration.orientation. ROTATION_0 and
 * ROTATION_180 map to portrait and any other rotation to landscape, the same mapping as
 * WindowManager.windowOrientation.
 */
val Context.contextOrientation: Int
    get() {
        val screenOrientation = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        when (screenOrientation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                return Configuration.ORIENTATION_PORTRAIT
            }
        }
        return Configuration.ORIENTATION_LANDSCAPE
    }

fun WindowManager.addViewSafely(view: View?, params: ViewGroup.LayoutParams) {
    view?.let {
        runOrElse({ addView(view, params) }, {})
    }
}

fun WindowManager.removeViewSafely(view: View?) {
    view?.let {
        runOrElse({ removeView(view) }, {})
    }
}

/**
 * Shows the permission's system description after the settings-info text in a two-button dialog.
 * The callback gets true only for button id 2 (go to settings) and false for id 1 (ignore).
 */
fun FragmentActivity.showPermissionSettingsDialog(permission: String, callback: ((Boolean) -> Unit)? = null) {
    try {
        val manager = applicationContext.packageManager
        val info = manager.getPermissionInfo(permission, 0)
        // Unknown permission names throw NameNotFoundException below, so no dialog is shown and
        // the callback gets false.
        val permissionDescription = " > ${info.loadDescription(manager)}"
        val dialogMessage = "${R.string.gt_mess_open_setting_info.getResourceString()} $permissionDescription"
        showCustomDialog(title = TextConfig().withTextRes(R.string.notice),
            message = TextConfig(dialogMessage),
            function = { dialog, button ->
                dialog.dismiss()
                callback?.invoke(button.getId() == 2)
            },
            buttons = *arrayOf(
                DialogButton(2)
                    .setTextConfig(
                        TextConfig().withTextRes(R.string.gt_mess_go_to_setting).withTextColor(Color.WHITE).withAllCaps(false))
                    .setBackgroundResource(R.drawable.sdk_diablog_button),
                DialogButton(1)
                    .setTextConfig(TextConfig().withTextRes(R.string.ignore).withTextColor(Color.WHITE).withAllCaps(false))
                    .setBackgroundResource(R.drawable.sdk_diablog_button)
            )
        )
    } catch (ex: PackageManager.NameNotFoundException) {
        ex.logIfDebug()
        callback?.invoke(false)
    }
}

/**
 * Uses commitAllowingStateLoss, so a transaction built after the activity saved its state does not
 * throw but may be lost on restore.
 */
inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit) {
    beginTransaction().also {
        it.func()
    }.commitAllowingStateLoss()
}

fun FragmentActivity.showCustomDialog(
    title: TextConfig? = null, message: TextConfig? = null, function: ((BaseDialogFragment<*, *>, DialogButton) -> Unit)? = null, vararg buttons: DialogButton,
    dialogMode: DialogMode = DialogMode.NORMAL, orientation: BaseDialogFragment.Orientation = BaseDialogFragment.Orientation.HORIZONTAL
) {
    // Title and message are optional. Buttons are added in vararg order, and the orientation,
    // HORIZONTAL by default, is passed on to the builder.
    val builder = BaseDialogFragment.Builder().also { builder ->
        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        buttons.forEach { button ->
            builder.addButton(button)
        }
        builder.setOrientation(orientation)
    }
    val dialog = AlertDialogFragment().also {
        // The dialog is dismissed before function runs, so function receives a dialog that is
        // already dismissed.
        it.listener = object : BaseDialogFragment.OnButtonClickListener {
            override fun onButtonClick(dialog: BaseDialogFragment<*, *>, button: DialogButton) {
                dialog.dismiss()
                function?.invoke(dialog, button)
            }
        }
    }
    // The fragment tag is the title's hashCode, or "0" without a title, so dialogs with equal
    // titles share a tag.
    dialog.showWithBuilder(builder, supportFragmentManager, (title?.hashCode() ?: 0).toString())
    dialog.setDisplayModeInternal(dialogMode)
}

fun Activity.showLanguageDialog(localeHelper: LocaleManager, listener: (String) -> Unit) {
    // The labels are matched to getSupportedLocales() by index, because the checked position
    // selects the locale on OK.
    val items = arrayOf<CharSequence>(
        "Ti\u1ebfng Vi\u1ec7t",
        "English",
        "\u0e20\u0e32\u0e29\u0e32\u0e44\u0e17\u0e22",
        "Bahasa Indonesia",
        "\u4e2d\u6587(\u7e41\u9ad4)",
        "\u4e2d\u6587(\u7b80\u4f53)",
        "Espa\u00f1ol",
        "Fran\u00e7ais",
        "Portugu\u00eas",
        "English (Philippines)",
        "T\u00fcrk\u00e7e",
        "Deutsch",
        "\ud55c\uad6d\uc5b4"
    )
    // The system language is lowercased before the case-insensitive comparison below.
    val originalLocale = localeHelper.getSystemLanguage(this).lowercase()
    var selected = 0
    getSupportedLocales().forEachIndexed { index, model ->
        if (model.fullName.equals(originalLocale, true) || // Compare locale codes without considering case
            model.fullName == "en" && originalLocale == "en-us") { // Handle the special localeFullName equals "en" comparison
            // The last matching locale wins. If none matches, index 0 stays preselected.
            selected = index
        }
    }

    // The provider lambda captures this variable and reads it when called. It returns null until
    // create() assigns the dialog.
    var dialog: AlertDialog? = null
    val configListener = AlertDialogConfigListener { dialog }
    val builder = AlertDialog.Builder(this, R.style.MyDialogTheme)
    builder.setTitle("Choose a language")
        .setSingleChoiceItems(items, selected) { _, selectedItem ->
            selected = selectedItem
        }.setPositiveButton("Ok") { di, _ ->
            val selectedLocale = getSupportedLocales()[selected]
            // Compare locale codes without considering case
            if (!selectedLocale.fullName.equals(originalLocale, true)) {
                // Only a locale different from the system one reaches listener, passed as a
                // lowercased code. Picking the current locale only dismisses the dialog.
                listener(selectedLocale.fullName.lowercase())
            } else {
                di.dismiss()
            }
            // Removes the callback registered after show, so later configuration changes no longer
            // reach this dialog.
            unregisterComponentCallbacks(configListener)
        }.setNegativeButton("Cancel") { di, _ ->
            di.dismiss()
            unregisterComponentCallbacks(configListener)
        }.setOnCancelListener {
            unregisterComponentCallbacks(configListener)
        }

    dialog = builder.create()
    dialog.show()
    // The width is set after show() and applied again by configListener on each configuration
    // change.
    dialog?.window?.setLayout(DisplayConstants.landscapeValue, WindowManager.LayoutParams.WRAP_CONTENT)
    registerComponentCallbacks(configListener) // Re-apply the dialog layout when the configuration changes
}

/**
 * Reads FragmentManager's private mExecutingActions flag through readField. While it is true,
 * running transactions now would hit the "already executing" error, so the call is reposted to the
 * main looper and retried until the flag clears. A null result (field absent or not a Boolean)
 * runs immediately.
 */
fun FragmentManager.executePendingTransactionsSafely() {
    val field = javaClass.readField("mExecutingActions", this) as? Boolean
    if (field == null || !field) {
        executePendingTransactions()
    } else {
        Handler(Looper.getMainLooper()).post {
            executePendingTransactionsSafely()
        }
    }
}

/**
 * Uses the SDK's stored context. Only mobile, Wi-Fi and Ethernet count as connected. Any other
 * type, no active network, or an exception returns false.
 */
fun isNetworkConnected(): Boolean {
    return try {
        val cm = SdkCore.getInstance().contextSDK.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        networkInfo?.run {
            type == ConnectivityManager.TYPE_MOBILE || 
            type == ConnectivityManager.TYPE_WIFI || 
            type == ConnectivityManager.TYPE_ETHERNET
        } ?: false
    } catch (e: Exception) {
        SdkLogger.warn(LogType.network, "Failed to check network connection: ${e.message}", e)
        false
    }
}

/**
 * Looks the attribute up by name in this app's package at runtime. An unknown name gives id 0, and
 * then data is never called. The TypedArray is recycled right after data returns, so data must not
 * keep it, and data's return value is discarded.
 */
inline fun <T> Context.readStyledAttribute(attributeSet: AttributeSet, attrName: String, data: (TypedArray) -> T?) {
    val resourceId = resources.getIdentifier(attrName, "attr", packageName)
    if (resourceId != 0) {
        val typedArray = obtainStyledAttributes(attributeSet, intArrayOf(resourceId))
        data(typedArray)
        typedArray.recycle()
    }
}

/**
 * Gets the current screen orientation of the activity
 *
 * @return the activity default orientation
 */
val Activity?.activityOrientation: Int
        get() {
            // Falls back to portrait when the activity or its window manager is null.
            return this?.windowManager?.windowOrientation
                    ?: Configuration.ORIENTATION_PORTRAIT
        }

/**
 * Gets the current window manager orientation
 *
 * @return the window manager's orientation
 */
val WindowManager.windowOrientation: Int
    get() {
        // A null default display is treated as rotation 0, so it reads as portrait.
        val screenOrientation = defaultDisplay?.rotation ?: 0
        when (screenOrientation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                return Configuration.ORIENTATION_PORTRAIT
            }
        }
        return Configuration.ORIENTATION_LANDSCAPE
    }
