/*
 * Top-level helpers shared across the SDK: epoch conversion and formatting, retry loops with delay
 * schedules, positional zipping of flows, drawable-to-bitmap conversion, billing price accessors,
 * device, RAM and storage probes, and login-button mode assignment. Most of the code wraps
 * EncryptedDataStoreSerializer access. Reads and writes run on coroutine scopes created on the
 * spot, pass deepCopy() results around, and fall back to defaultValue on failure. Results go to
 * CallbackWithScope on the callback's own scope. retrieveDataStore and onRetrieveSuccess share a
 * BooleanRef and an IO scope, so delivery stops after one accepted value. retryIf checks its
 * arguments and then hands the loop to retryUntil.
 */
package vng.com.sdk.internal.core.helper.extensions

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import vng.com.sdk.core.enums.Store
import vng.com.sdk.internal.core.data.models.DataStoreConfig
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.data.models.LoginButtonMode
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.gson.GsonUtils

val defaultLoginTypes = arrayOf(LoginType.GUEST)

/**
 * Formats the millisecond value with a day-to-millisecond pattern in the default time zone and
 * parses it back, so the Calendar normally holds the same instant.
 */
fun Long.toCalendar(): Calendar {
    val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS")
    val date = simpleDateFormat.format(Date(this))
    // Starts at the current time, so a failed parse returns "now" instead of throwing.
    var di = Date()
    try {
        di = simpleDateFormat.parse(date)
    } catch (e: ParseException) {
        e.logIfDebug()
    }
    return Calendar.getInstance().also {
        it.time = di
    }
}

/**
 * Catches every Throwable, Errors included, and returns the fallback's value. Because the function
 * is inline and neither lambda is crossinline, a bare return inside either lambda returns from the
 * caller.
 */
inline fun <T> runOrElse(
    block: () -> T,
    `catch`: () -> T
): T {
    return try {
        block()
    } catch (e: Throwable) {
        e.logIfDebug()
        `catch`()
    }
}

/**
 * Built on zip, not combine, so values are paired by position: each result waits for a new value
 * from every flow, and the flow ends when the shortest one ends. For example, if this flow emits a
 * and b, t2 emits 1, and t3 emits x and y, only transform(a, 1, x) is produced.
 */
fun <T1, T2, T3, R> Flow<T1>.combineLatest3(
    t2: Flow<T2>,
    t3: Flow<T3>,
    transform: suspend (T1, T2, T3) -> R,
): Flow<R> = zip(t2) { value1, value2 -> value1 to value2 }.zip(t3) { (value1, value2), value3 ->
    transform(value1, value2, value3)
}

/**
 * Packs the first three flows into a Triple through combineLatest3 and then zips with t4, so the
 * same positional pairing applies to all four flows.
 */
fun <T1, T2, T3, T4, R> Flow<T1>.combineLatest4(
    t2: Flow<T2>,
    t3: Flow<T3>,
    t4: Flow<T4>,
    transform: suspend (T1, T2, T3, T4) -> R,
): Flow<R> = combineLatest3(t2, t3) { value1, value2, value3 -> Triple(value1, value2, value3) }.zip(
    t4
) { (value1, value2, value3), value4 ->
    transform(value1, value2, value3, value4)
}

/**
 * Runs invoke once and then up to retries more times while predicate holds for the latest result.
 * With retries = 3, invoke sees 0, 1, 2 and 3 at most, which is four calls.
 */
suspend fun <T> retryIf(
    retries: Long = Long.MAX_VALUE,
    predicate: (T) -> Boolean = { true },
    delayMillis: Long? = null,
    delayMillisArr: List<Long>? = null,
    invoke: suspend (retry: Long) -> T,
): T {
    if (retries <= 0) {
        throw IllegalArgumentException("Expected positive amount of retries, but had $retries")
    }
    // Each retry consumes exactly one entry, indexed by the retry count before it is incremented
    // (0 to retries - 1).
    if (delayMillisArr != null && delayMillisArr.size != retries.toInt()) {
        throw IllegalArgumentException("delayMillisArr size (${delayMillisArr.size}) must match retries ($retries)")
    }
    // Stops once the retry count reaches retries or predicate returns false. A true predicate
    // means "try again".
    return retryUntil({ value, retry ->
        retry < retries && predicate(value)
    }, invoke, delayMillis, delayMillisArr)
}

/**
 * Calls invoke(0), then keeps delaying and re-invoking with an increasing count while predicate
 * returns true. It returns the last result. It has no attempt limit of its own, and exceptions
 * from invoke propagate to the caller.
 */
suspend fun <T> retryUntil(
    predicate: (result: T, retry: Long) -> Boolean,
    invoke: suspend (retry: Long) -> T,
    delayMillis: Long? = null,
    delayMillisArr: List<Long>? = null,
): T {
    var retry = 0L
    var currentModel = invoke(retry)
    while (predicate(currentModel, retry)) {
        // A delay list takes precedence; a missing entry in it means no delay
        val delayTime = (if (delayMillisArr != null) {
            delayMillisArr.getOrNull(retry.toInt())
        } else {
            // Without a list, a fixed delayMillis is used when given. Otherwise the wait grows
            // linearly: 1000, 2000 and 3000 ms before attempts 1, 2 and 3.
            delayMillis ?: (1000 * (retry + 1))
        }) ?: 0L
        // The count is incremented before the wait, so the log and invoke both see the number of
        // the attempt about to run.
        retry += 1
        delay(delayTime)
        SdkLogger.debug(SdkLogger.LogType.core, "Retrying attempt: $retry after ${delayTime}ms")
        currentModel = invoke(retry)
    }
    return currentModel
}

/**
 * Reads the current value of the state flow without suspending and returns its deepCopy() rather
 * than the held instance.
 */
fun <T : DataStoreConfig<T>> EncryptedDataStoreSerializer<T>.getConfig2(): T {
    return getStateFlow().value.deepCopy()
}

fun List<Any>.listToPrettyJson() = GsonUtils.toJsonPretty(this)

/**
 * A BitmapDrawable whose bitmap already has the requested config skips drawing. At its intrinsic
 * size it returns its own bitmap object, otherwise a scaled bitmap. Any other drawable is drawn at
 * its intrinsic size and then scaled, so its intrinsic width and height must be positive for
 * createBitmap to succeed.
 */
fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null,
): Bitmap {

    if (this is BitmapDrawable && (config == null || bitmap.config == config)) {
        // Return the original bitmap when no scaling is needed.
        if (width == intrinsicWidth && height == intrinsicHeight) {
            return bitmap
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    // The drawable's bounds are saved because setBounds changes state that other users of the same
    // drawable rely on when drawing.
    val oldLeft = bounds.left
    val oldTop = bounds.top
    val oldRight = bounds.right
    val oldBottom = bounds.bottom

    val bitmap =
        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config ?: Bitmap.Config.ARGB_8888)

    // Sets the bounds to the full bitmap so the drawing fills it exactly.
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    draw(Canvas(bitmap))
    setBounds(oldLeft, oldTop, oldRight, oldBottom)

    return Bitmap.createScaledBitmap(bitmap, width, height, true)
}

/**
 * Price in micros (1.99 becomes 1,990,000). Falls back to 0 for products without a one-time
 * purchase offer, such as subscriptions.
 */
val ProductDetails.priceAmountMicros: Long
    get() = oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0

/**
 * Empty string when there is no one-time purchase offer.
 */
val ProductDetails.priceCurrencyCode: String
    get() = oneTimePurchaseOfferDetails?.priceCurrencyCode.orEmpty()

/**
 * Empty string when there is no one-time purchase offer.
 */
val ProductDetails.formattedPrice: String
    get() = oneTimePurchaseOfferDetails?.formattedPrice.orEmpty()

/**
 * Whole seconds since the epoch as decimal text, truncated: 5,999 ms gives "5".
 */
val currentTimestampSeconds: String
    get() = (System.currentTimeMillis() / 1000).toString()

/**
 * Milliseconds become HH:MM:SS, with milliseconds dropped and hours not wrapped at 24. For
 * example, 3,725,000 ms gives 3725 s and "01:02:05", and 90,061,000 ms gives "25:01:01".
 */
fun Long.formatDuration(): String {
    val seconds = this / 1000
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val remainingSeconds = seconds % 60
    return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
}

/**
 * A shared-flow emit with no collectors can be lost, so this suspends until subscriptionCount
 * becomes positive before emitting.
 */
suspend inline fun <reified T> MutableSharedFlow<T>.emitWhenSubscribed(value: T) {
    if (subscriptionCount.value > 0) {
        emit(value)
    } else {
        subscriptionCount.first {
            it > 0
        }
        emit(value)
    }
}

/**
 * Prints the stack trace only while SdkLogger is enabled. Otherwise the throwable is silently
 * dropped.
 */
fun Throwable.logIfDebug() {
    if (SdkLogger.isEnabled()) {
        printStackTrace()
    }
}

/**
 * Always posts to the main looper's queue, so the callback runs later even when the caller is
 * already on the main thread.
 */
fun runOnMainThread(callback: () -> Unit) {
    Handler(Looper.getMainLooper()).post {
        callback()
    }
}

/**
 * Device properties on one line, separated by "__".
 */
fun getDeviceInfo(): String {
    return StringBuilder().apply {
        append("Build.PRODUCT: ${Build.PRODUCT}")
        append("__Build.MANUFACTURER: ${Build.MANUFACTURER}")
        append("__Build.BRAND: ${Build.BRAND}")
        append("__Build.DEVICE: ${Build.DEVICE}")
        append("__Build.MODEL: ${Build.MODEL}")
        append("__Build.HARDWARE: ${Build.HARDWARE}")
        append("__Build.FINGERPRINT: ${Build.FINGERPRINT}")
    }.toString()
}

/**
 * Drops the Int of each pair and applies the default rules with an empty mode map. It returns
 * Unit.
 */
fun List<Pair<Int, List<ItemData>>>.applyLoginButtonModes() = map { it.second }.updateLoginType()

/**
 * Mutates ItemData in place. A one-element inner list gets DIM for GUEST when it is the last list,
 * otherwise the first matching map entry or LONG. In a two-element inner list, each item takes a
 * map match or, failing that, SHORT_WITHOUT_TEXT for APPLE and SHORT for the rest. Lists of any
 * other size are left untouched. HashMap order is unspecified, so a type listed under several
 * modes gets an arbitrary one of them.
 */
inline fun List<List<ItemData>>.updateLoginType(
    loginTypeMap: HashMap<LoginButtonMode, List<LoginType>> = hashMapOf(),
) {
    forEachIndexed { index, temp ->
        when (temp.size) {
            1 -> {
                temp.first().apply {
                    // GUEST alone in the last list is dimmed before the map is consulted. A lone
                    // GUEST elsewhere follows the map or LONG.
                    loginButtonMode = if (loginType == LoginType.GUEST &&
                        index == this@updateLoginType.size - 1
                    ) {
                        LoginButtonMode.DIM
                    } else {
                        loginTypeMap.entries.firstOrNull { (_, loginTypeList) ->
                            loginType in loginTypeList
                        }?.key ?: LoginButtonMode.LONG
                    }
                }
            }

            2 -> {
                temp.forEach { itemData ->
                    itemData.apply {
                        loginButtonMode =
                            loginTypeMap.entries.firstOrNull { (_, loginTypeList) ->
                                loginType in loginTypeList
                            }?.key ?: if (itemData.loginType ==
                                LoginType.APPLE
                            ) {
                                LoginButtonMode.SHORT_WITHOUT_TEXT
                            } else {
                                LoginButtonMode.SHORT
                            }
                    }
                }
            }
        }
    }
}

/**
 * availMem in whole MiB, rounded down: 3,221,225,472 bytes gives 3072.
 */
inline val Context.freeRamSize: Long
    get() {
        val activityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val freeRamMb = memoryInfo.availMem / (1024 * 1024)
        return freeRamMb
    }

/**
 * totalMem in whole MiB, rounded down.
 */
inline val Context.totalRamSize: Long
    get() {
        val activityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val freeRamMb = memoryInfo.totalMem / (1024 * 1024)
        return freeRamMb
    }

/**
 * Queries the filesystem at Environment.getExternalStorageDirectory(). Free space is block size
 * times available blocks, in whole MiB: 4096 × 1,000,000 bytes gives 3906.
 */
inline val freeStorageMb: Long
    get() {
        val internalStorage = Environment.getExternalStorageDirectory()
        val internalStorageStats = android.os.StatFs(internalStorage.path)
        val availableInternalSpace =
            (internalStorageStats.blockSizeLong * internalStorageStats.availableBlocksLong) / (1024 * 1024)
        return availableInternalSpace
    }

/**
 * The same volume as freeStorageMb, using the total block count instead of the available blocks.
 */
inline val totalStorageMb: Long
    get() {
        val internalStorage = Environment.getExternalStorageDirectory()
        val internalStorageStats = android.os.StatFs(internalStorage.path)
        val totalInternalSpace =
            (internalStorageStats.blockSizeLong * internalStorageStats.blockCountLong) / (1024 * 1024)
        return totalInternalSpace
    }

/**
 * Zips the first value of each DataStore and hands the pair to transform on the main dispatcher.
 * The transform's result is discarded.
 */
fun <T : DataStoreConfig<T>, R : DataStoreConfig<R>, O> EncryptedDataStoreSerializer<T>.combineDataStoresWith(
    sdkSerializer: EncryptedDataStoreSerializer<R>,
    transform: (data: T, sdkConfig: R) -> O,
) {
    (CoroutineScope(Dispatchers.Main)).let { scope ->
        getDataStore().data.zip(sdkSerializer.getDataStore().data) { data, sdkConfig ->
            data to sdkConfig
        }.onEach { (data, sdkConfig) ->
            scope.coroutineContext.cancel()
            // Runs after the scope is cancelled because transform does not suspend. The
            // cancellation stops any further pair from reaching it.
            transform(data, sdkConfig)
        }.launchIn(scope)
    }
}

fun <T : DataStoreConfig<T>> EncryptedDataStoreSerializer<T>.updateDataStore(
    update: suspend (data: T) -> T,
    callback: CallbackWithScope<T, Unit>? = null,
) {
    // Created before launching, so the logged stack shows the caller that requested the update
    // rather than coroutine internals.
    val exception = Throwable()
    CoroutineScope(Dispatchers.Main).launch {
        try {
            // update gets a copy: an updater that changes its argument in place must not touch
            // the instance DataStore holds (DataStore then refuses every later update).
            val config = getDataStore().updateData { data ->
                update(data.deepCopy())
            }
            // Success is reported on the callback's own scope, not on the Main scope doing the
            // update. A null callback or scope means nobody is told.
            callback?.scope?.launch {
                onUpdateSuccess(callback, config)
            }
        } catch (e: IOException) {
            SdkLogger.error(
                SdkLogger.LogType.dataStore,
                "Failed to update DataStore:" +
                        "\n-Thread: ${Thread.currentThread().name}" +
                        "\n-Class: ${getValueClass().name}" +
                        "\n-Stack Trace: ${exception.stackTraceToString()}" +
                        "\n-Error=${e.message}",
                e
            )
            callback?.scope?.launch {
                onUpdateError(callback)
            }
        } catch (e: Exception) {
            // Any other exception gets the same log and error callback as an IOException.
            SdkLogger.error(
                SdkLogger.LogType.dataStore,
                "Failed to update DataStore:" +
                        "\n-Thread: ${Thread.currentThread().name}" +
                        "\n-Class: ${getValueClass().name}" +
                        "\n-Stack Trace: ${exception.stackTraceToString()}" +
                        "\n-Error=${e.message}",
                e
            )
            callback?.scope?.launch {
                onUpdateError(callback)
            }
        }
    }
}

/**
 * Suspends until the write finishes. Failures are logged and swallowed, so the caller cannot tell
 * whether the update happened.
 */
suspend fun <T : DataStoreConfig<T>>
        EncryptedDataStoreSerializer<T>.updateDataStoreAsync(
    block: suspend (data: T) -> T,
) {
    // Captured before suspending, so the error log points at the caller.
    val exception = Throwable()
    try {
        getDataStore().updateData { data ->
            SdkLogger.debug(
                SdkLogger.LogType.dataStore,
                "Updating DataStore async:" +
                        "\n-Thread: ${Thread.currentThread().name}" +
                        "\n-Class: ${getValueClass().name}"
            )
            // block receives deepCopy() of the stored value, and deepCopy() is applied again to
            // its result before DataStore keeps it. updateDataStore stores the updater's result as
            // returned.
            block(data.deepCopy()).deepCopy()
        }
    } catch (e: Exception) {
        SdkLogger.error(
            SdkLogger.LogType.dataStore,
            "Failed to update DataStore async:" +
                    "\n-Thread: ${Thread.currentThread().name}" +
                    "\n-Class: ${getValueClass().name}" +
                    "\n-Stack Trace: ${exception.stackTraceToString()}" +
                    "\n-Error=${e.message}",
            e
        )
    }
}

/**
 * Collects the store on an IO scope and launches onRetrieveSuccess on the callback's scope for
 * each value that arrives before one is accepted. With allowCallback left true, the first value
 * ends the collection. With false, collection continues until the callback returns true.
 */
fun <T : DataStoreConfig<T>, R> EncryptedDataStoreSerializer<T>.retrieveDataStore(
    success: CallbackWithScope<T, R>,
    allowCallback: Boolean = true,
) {
    // This scope is cancelled inside onRetrieveSuccess once a value is accepted, which ends the
    // collection.
    val scope = CoroutineScope(Dispatchers.IO)
    val exception = Throwable()
    // Shared with onRetrieveSuccess so delivery can be limited to one callback although
    // getDataStore().data keeps emitting.
    val hasCalledCallback = Ref.BooleanRef()
    getDataStore().data
        .onEach { data ->
            if (!hasCalledCallback.element) {
                SdkLogger.verbose(
                    SdkLogger.LogType.dataStore,
                    "Retrieving DataStore:" +
                            "\n-Thread: ${Thread.currentThread().name}" +
                            "\n-Class: ${getValueClass().name}"
                )
                success.scope.launch {
                    onRetrieveSuccess(
                        hasCalledCallback = hasCalledCallback,
                        allowCallback = allowCallback,
                        callback = success,
                        data = data,
                        scope = scope
                    )
                }
            }
        }.catch { e ->
            SdkLogger.error(
                SdkLogger.LogType.dataStore,
                "Failed to retrieve DataStore" +
                        "\n-Thread: ${Thread.currentThread().name}" +
                        "\n-Class: ${getValueClass().name}" +
                        "\n-Stack Trace: ${exception.stackTraceToString()}" +
                        "\n-Error=${e.message}",
                e
            )
            // On a read failure, defaultValue goes through the same gate, so the callback gets the
            // default instead of nothing unless a value was already accepted.
            success.scope.launch {
                onRetrieveSuccess(
                    hasCalledCallback = hasCalledCallback,
                    allowCallback = allowCallback,
                    callback = success,
                    data = defaultValue,
                    scope = scope
                )
            }
        }
        .launchIn(scope)
}

/**
 * Blocks the calling thread with runBlocking until the store's first value arrives. It returns
 * deepCopy() of that value, or defaultValue on failure.
 */
fun <T : DataStoreConfig<T>> EncryptedDataStoreSerializer<T>.getDataStoreBlocking(): T {
    val exception = Throwable()
    // The stack trace is logged only on the thread named "main", to show who is blocking it.
    SdkLogger.verbose(
        SdkLogger.LogType.dataStore,
        "Retrieving DataStore async:" +
                "\n-Thread: ${Thread.currentThread().name}" +
                "\n${
                    if (Thread.currentThread().name == "main")
                        "-Stack Trace: ${exception.stackTraceToString()}" else ""
                }" +
                "\n-Class: ${getValueClass().name}"
    )
    return runBlocking {
        runCatching { getDataStore().data.first().deepCopy() }
            .getOrElse { throwable ->
                SdkLogger.error(
                    SdkLogger.LogType.dataStore,
                    "Failed to retrieve DataStore async" +
                            "\n-Thread: ${Thread.currentThread().name}" +
                            "\n-Class: ${getValueClass().name}" +
                            "\n-Stack Trace: ${exception.stackTraceToString()}" +
                            "\n-Error=${throwable.message}",
                    throwable
                )
                // Returns from runBlocking, so defaultValue becomes the function's result.
                return@runBlocking defaultValue
            }
    }
}

/**
 * Same read and fallback as getDataStoreBlocking, but it suspends instead of blocking the thread.
 */
suspend fun <T : DataStoreConfig<T>> EncryptedDataStoreSerializer<T>.getDataStoreNonBlocking(): T {
    val exception = Throwable()
    SdkLogger.verbose(
        SdkLogger.LogType.dataStore,
        "Retrieving DataStore non-blocking:" +
                "\n-Thread: ${Thread.currentThread().name}" +
                "\n${
                    if (Thread.currentThread().name == "main")
                        "-Stack Trace: ${exception.stackTraceToString()}" else ""
                }" +
                "\n-Class: ${getValueClass().name}"
    )
    return runCatching { getDataStore().data.first().deepCopy() }
        .getOrElse { throwable ->
            SdkLogger.error(
                SdkLogger.LogType.dataStore,
                "Failed to retrieve DataStore non-blocking" +
                        "\n-Thread: ${Thread.currentThread().name}" +
                        "\n-Class: ${getValueClass().name}" +
                        "\n-Stack Trace: ${exception.stackTraceToString()}" +
                        "\n-Error=${throwable.message}",
                throwable
            )
            // getOrElse is inline, so this return leaves getDataStoreNonBlocking directly with
            // defaultValue.
            return defaultValue
        }
}

/**
 * Returns 0 when the animation cannot be loaded, for example because of a missing resource id.
 */
fun Context.getAnimationDuration(animationResId: Int): Long {
    return runOrElse(
        block = {
            AnimationUtils.loadAnimation(this, animationResId).duration
        },
        `catch` = { 0L }
    )
}

fun HashMap<String, *>?.mapToPrettyJson() = GsonUtils.toJsonPretty(this)

/**
 * Diffs the two lists with the callback's identity and content checks and sends the resulting
 * notify calls to this adapter. The adapter must currently be showing oldList. It returns newList
 * so the caller can store it as the current list.
 */
inline fun <T : Any> RecyclerView.Adapter<*>.dispatchDiff(
    oldList: List<T>,
    newList: List<T>,
    detectMoves: Boolean = true,
    callback: DiffUtil.ItemCallback<T>
): List<T> {
    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            callback.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            callback.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
    }, detectMoves).dispatchUpdatesTo(this)
    return newList
}

/**
 * The first declared Store constant, so reordering the enum changes the default. It throws if
 * Store has no constants.
 */
fun getDefaultStore() = Store.values()[0]

private suspend fun <T> onUpdateSuccess(callback: CallbackWithScope<T, Unit>, config: T) {
    callback.success(config)
}

private suspend fun <T> onUpdateError(callback: CallbackWithScope<T, Unit>) {
    // A null error handler means a failed update goes unreported.
    callback.error?.invoke()
}

/**
 * Delivers each value read until one is taken: at once when allowCallback is set, otherwise when
 * the callback answers true. Then the store is no longer read.
 */
private suspend fun <T, R> onRetrieveSuccess(
    hasCalledCallback: Ref.BooleanRef,
    allowCallback: Boolean,
    callback: CallbackWithScope<T, R>,
    data: T,
    scope: CoroutineScope
) {
    // Drops queued deliveries once a value has already been accepted.
    if (hasCalledCallback.element) return
    // The callback sees the value even when it ends up not being accepted.
    val handled = callback.success(data)
    // Only a Boolean true counts as acceptance. Any other R, null included, lets later values
    // through when allowCallback is false.
    if (allowCallback || handled == true) {
        hasCalledCallback.element = true
        // Cancels the IO scope from retrieveDataStore, which stops reading getDataStore().data.
        scope.cancel()
    }
}
