/*
 * Provides text helpers for blank checks, regex validation, date parsing and formatting, hashing,
 * hex encoding, URL trimming and running commands. Form validators return null on success and a
 * localized message on failure, while the validateXOrThrow helpers throw IllegalArgumentException
 * instead. Localized messages come from getResourceString, which resolves against the top tracked
 * activity or, when there is none, the SDK context.
 */
package vng.com.sdk.internal.core.helper.extensions

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONObject
import vng.com.sdk.R
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.exceptions.PassException
import vng.com.sdk.internal.core.helper.SdkConfig

// Upper-case hex digits used by toHexJson.
private val HEX_CHARS = "0123456789ABCDEF".toCharArray()

// Runs the block only when the text is null or blank.
internal fun <R, C : CharSequence> C?.ifNullOrBlank(block: (C?) -> R): R? {
    // Trimming makes whitespace-only text count as blank; a null result also comes back when the
    // block itself returns null.
    return if (this != null && trim().isNotEmpty()) null else block(this)
}

internal fun CharSequence?.isNotBlankSafe(): Boolean {
    return !isNullOrBlankSafe()
}

/**
 * Only the letters "true" in any case give true, so null, "yes" or "1" all give false.
 */
internal fun <C : CharSequence> C?.isTrue(): Boolean {
    return this?.toString()?.lowercase() == "true"
}

internal fun String.isValidAddress(): Boolean {
    // The + quantifier makes an empty string fail; any Unicode letter is allowed, not just ASCII.
    return Pattern.compile("^[0-9\\p{L} ./,-]+$").matcher(this).matches()
}

internal fun String?.isAlphanumeric(): Boolean {
    // Null or blank input reaches the elvis fallback and yields false.
    val matches = if (this != null && trim().isNotEmpty()) {
        Pattern.compile("^[0-9\\p{L}]+$").matcher(this).matches()
    } else {
        null
    }
    return matches ?: false
}

internal fun String?.validateEmail(): String? {
    if (this != null && trim().isNotEmpty()) {
        if (!Pattern.compile("^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$")
                .matcher(this).matches()) {
            return R.string.invalidEmailMessage.getResourceString()
        }
        return null
    }
    return R.string.enterEmailMessage.getResourceString()
}

internal fun String.isValidName(): Boolean {
    return Pattern.compile("^[\\p{L} ]+$").matcher(this).matches()
}

/**
 * Checks run in order: blank, then longer than 32 characters, then exact match with a common
 * password, then the pattern; message is set only in the too-long branch, so null or blank input
 * falls to the enter-password message.
 */
internal fun String?.validatePassword(): String? {
    var message: String? = null
    if (this != null && trim().isNotEmpty()) {
        if (length <= 32) {
            for (simplePassword in SdkConfig.COMMON_PASSWORDS) {
                if (compareTo(simplePassword) == 0) {
                    return R.string.passwordTooSimpleMessage.getResourceString()
                }
            }
            // The lookaheads require at least 8 characters, one lowercase and one uppercase ASCII
            // letter, with no digit needed: "Password" passes, "password1" fails.
            if (!Pattern.compile("^.*(?=.{8,})(?=.*[a-z])(?=.*[A-Z]).*$").matcher(this).matches()) {
                return R.string.passwordInvalidMessage.getResourceString()
            }
            return null
        }
        message = R.string.passwordTooLongMessage.getResourceString()
    }
    return message ?: R.string.enterPasswordMessage.getResourceString()
}

internal fun String?.validatePasswordPresent(): String? {
    // Checks presence only, with none of the strength rules of validatePassword.
    return if (isNullOrBlankSafe()) R.string.enterPasswordMessage.getResourceString() else null
}

// Runs the text as a process command and returns its output, one line per row.
internal fun String.executeCommand(): String {
    return try {
        // Runtime.exec splits the text on whitespace and runs it without a shell, so pipes and
        // redirects are not interpreted; only standard output is read.
        val process = Runtime.getRuntime().exec(this)
        var output = ""
        for (line in BufferedReader(InputStreamReader(process.inputStream)).lineSequence()) {
            output = output + line + "\n"
        }
        process.destroy()
        output
    } catch (e: Exception) {
        e.logIfDebug()
        ""
    }
}

// True only when a slash appears after the first character.
internal fun String.containsSlash(): Boolean {
    // A slash at index 0 gives 0, so "/path" returns false.
    return indexOf("/") > 0
}

internal fun String.md5(): String {
    // Empty input gives an empty string rather than the digest of zero bytes.
    if (length == 0) {
        return ""
    }
    return try {
        val instance = MessageDigest.getInstance("MD5")
        instance.update(toByteArray(Charsets.UTF_8))
        val digest = instance.digest()
        val buffer = StringBuffer()
        for (byte in digest) {
            // Masking with 0xff maps negative bytes to 0..255 and the padding keeps two lowercase
            // digits per byte, e.g. -1 becomes "ff" and 10 becomes "0a", for 32 characters total.
            var hex = Integer.toHexString(byte.toInt() and 0xff)
            while (hex.length < 2) {
                hex = "0$hex"
            }
            buffer.append(hex)
        }
        buffer.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.logIfDebug()
        ""
    }
}

internal fun CharSequence?.isNullOrBlankSafe(): Boolean {
    return this == null || trim().isEmpty()
}

internal fun String.parseDate(patten: String = "dd/MM/yyyy"): Date? {
    // SimpleDateFormat is lenient by default, so "32/01/2020" rolls over to 1 February 2020
    // instead of returning null.
    val format: DateFormat = SimpleDateFormat(patten, Locale.US)
    val date: Date? = try {
        format.parse(this)
    } catch (e: Exception) {
        e.logIfDebug()
        null
    }
    return date
}

// Scheme and host of the URL, or an empty string when it cannot be parsed.
internal fun String.originSafe(): String {
    return runOrElse({
        val url = URL(this)
        url.protocol + "://" + url.host
    }, { "" })
}

// Falls back to the plain resource when formatting with the arguments fails.
internal fun Int.getResourceString(vararg formatArgs: Any): String {
    val context: Context = SdkCore.getInstance().activityTracker.getTopActivity()
        ?: SdkCore.getInstance().contextSDK
    // A formatting failure, such as arguments not fitting the format, retries without arguments;
    // only a second failure becomes a PassException of type GET_RES_STRING.
    return try {
        context.getString(this, *formatArgs)
    } catch (e: Exception) {
        try {
            context.getString(this)
        } catch (e1: Exception) {
            throw PassException.create(SdkErrorType.GET_RES_STRING, cause = e1)
        }
    }
}

/**
 * Same retry and PassException path as getResourceString, but against the caller's context.
 */
internal fun Int.getStringFromContext(context: Context, vararg formatArgs: Any): String {
    return try {
        context.getString(this, *formatArgs)
    } catch (e: Exception) {
        try {
            context.getString(this)
        } catch (e1: Exception) {
            throw PassException.create(SdkErrorType.GET_RES_STRING, cause = e1)
        }
    }
}

internal fun Int.getResourceStringArray(): Array<String> {
    val context: Context = SdkCore.getInstance().activityTracker.getTopActivity()
        ?: SdkCore.getInstance().contextSDK
    try {
        return context.resources.getStringArray(this)
    } catch (e: Exception) {
        throw PassException.create(SdkErrorType.GET_RES_STRING, cause = e)
    }
}

internal fun Date.formatDate(patten: String = "dd/MM/yyyy"): String {
    // Formats with Locale.US in the default time zone.
    return SimpleDateFormat(patten, Locale.US).format(this)
}

internal fun Calendar.formatCalendar(patten: String = "dd/MM/yyyy"): String {
    return SimpleDateFormat(patten, Locale.US).format(time)
}

// Runs the block only when the text is neither null nor blank.
internal fun <R, C : CharSequence> C?.isTextNotEmpty(block: (C) -> R): R? {
    return if (this != null && trim().isNotEmpty()) block(this) else null
}

// Serializes the map to JSON and encodes its UTF-8 bytes as upper-case hex.
internal fun HashMap<String, String>.toHexJson(): String {
    val bytes = JSONObject(this).toString().toByteArray(Charsets.UTF_8)
    val length = bytes.size
    // Each byte becomes two characters, e.g. '{' (0x7B) becomes "7B"; the masks keep sign-extended
    // negative bytes within 0..15.
    val chars = CharArray(length * 2)
    for (i in 0 until length) {
        val b = bytes[i].toInt()
        val index = i * 2
        chars[index] = HEX_CHARS[(b and 0xf0) ushr 4]
        chars[index + 1] = HEX_CHARS[b and 0x0f]
    }
    return String(chars)
}

// Scheme, authority and path of the URL, or an empty string when it cannot be parsed.
internal fun String.urlPathSafe(): String {
    return runOrElse({
        val url = URL(this)
        url.protocol + "://" + url.authority + url.path
    }, { "" })
}

internal fun String.toIntOrDefault(defaultValue: Int): Int {
    return try {
        // Blank text, decimals or values beyond Int range such as "2147483648" all fall back to
        // the default.
        toInt()
    } catch (e: NumberFormatException) {
        defaultValue
    }
}

internal fun String?.validateConfirmPassword(pass: String?): String? {
    if (this != null && trim().isNotEmpty()) {
        // The confirmation must equal pass exactly, so a null pass always fails; blank
        // confirmation gets the confirmPassword message instead.
        if (pass != null && compareTo(pass) == 0) {
            return null
        }
        return R.string.confirmPasswordInvalid.getResourceString()
    }
    return R.string.confirmPassword.getResourceString()
}

// A missing color counts as valid; a blank one does not.
internal fun String?.isValidHexColor(): Boolean {
    if (this == null) {
        return true
    }
    if (isBlank()) {
        return false
    }
    // Accepts three-, six- or eight-digit forms after '#', with no surrounding spaces.
    val regex = Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$")
    return regex.matches(this)
}

internal fun String?.validateHexColorOrThrow(fieldName: String): String? {
    if (!isValidHexColor()) {
        throw IllegalArgumentException("Invalid $fieldName")
    }
    // A valid color is upper-cased, e.g. "#ff00aa" becomes "#FF00AA"; null passes through.
    return this?.uppercase()
}

internal fun String?.validateTextNotEmptyOrThrow(fieldName: String): String? {
    if (this == null) {
        // Null means not provided and passes unchanged; only blank non-null text throws.
        return this
    }
    if (isNullOrBlankSafe()) {
        throw IllegalArgumentException("Invalid $fieldName")
    }
    return this
}

/**
 * A null array passes as null; an empty array or any blank item throws, otherwise the items are
 * copied into a new ArrayList.
 */
internal fun Array<String>?.validateTabItemsOrThrow(field: String): ArrayList<String>? {
    if (this == null) {
        return null
    }
    if (isEmpty()) {
        throw IllegalArgumentException("Invalid $field: array must not be empty")
    }
    if (any { it.isNullOrBlankSafe() }) {
        throw IllegalArgumentException("Invalid $field: array contains empty item")
    }
    return ArrayList(asList())
}
