/*
 * Routes SDK log messages to Logcat and, when asked, to a per-session file under the app's
 * external files directory. Each public call adds the caller's class and line, and then emit does
 * one of two things: while the level is NONE it holds the message in a bounded in-memory queue,
 * and otherwise it filters the message by level, tags it and writes it. The level starts as NONE
 * and is assigned only by the package-specific broadcast when that broadcast carries a matching
 * secret, and the same broadcast replays the queued messages. registerReceiver must run before any
 * message can leave the queue.
 */
package vng.com.sdk.internal.core.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import androidx.core.content.ContextCompat

import java.io.File
import java.io.FileWriter
import java.util.concurrent.ConcurrentLinkedDeque

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.analytic.BaseAnalyticsTracker
import vng.com.sdk.internal.core.helper.extensions.getMetaDataValue
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.helper.lib352.AI

object SdkLogger {
    private const val MAX_BUFFER_SIZE = 500
    /**
     * Each entry holds the level, the type and the already-prefixed message, and a concurrent
     * deque lets any thread append while the receiver drains it.
     */
    private val buffer = ConcurrentLinkedDeque<Triple<LogLevel, LogType, String>>()
    /**
     * This stays false until a broadcast has set a level other than NONE.
     */
    fun isEnabled() = level != LogLevel.NONE

    // =================== File Logging ===================
    @Volatile
    private var logFileName: String? = null

    /**
     * The oldest entries go first: once 500 are held, each new message evicts the head, so only
     * the latest 500 from before a level is set survive.
     */
    private fun enqueue(level: LogLevel, type: LogType, message: String) {
        while (buffer.size >= MAX_BUFFER_SIZE)
            buffer.pollFirst()

        buffer.addLast(Triple(level, type, message))
    }

    private fun flushBuffered() {
        // With the level still NONE, emit would only queue everything again, so the queue is left
        // as it is.
        if (level == LogLevel.NONE) return

        val snapshot = buffer.toList()
        buffer.clear()

        // Replay passes isWriteFile as false, so buffered messages reach Logcat if they pass the
        // new level but never go to the file, even when the original call asked for that.
        for ((lvl, type, msg) in snapshot) {
            emit(lvl, type, msg, null, false)
        }
    }

    // =================== BroadcastReceiver ===================
    private val levelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action includes the host app's package name, so a broadcast aimed at another app
            // using this SDK is ignored.
            val expectedAction = buildReceiverAction(context)

            if (intent.action != expectedAction) return

            // If the secret extra does not match, the handler returns and the level is left
            // unchanged.
            val secret = intent.getStringExtra("vng.sdk.log.secret")
            if (secret != AI.getSecretKey()) {
                Log.e(buildTag(LogType.logging), "Invalid secret key")
                return
            }

            val keyLog = intent.getStringExtra("vng.sdk.log")
            // A missing or unparsable value gives NONE, which sends later messages back into the
            // queue.
            level = parseLevel(keyLog)
            Log.v(
                buildTag(LogType.logging),
                "Log level updated to: $level, buffer size: ${buffer.size}"
            )
            flushBuffered()
        }
    }

    fun registerReceiver(context: Context) {
        val filter = IntentFilter(buildReceiverAction(context))
        // The receiver is registered as exported, so broadcasts from outside the app process can
        // reach it.
        ContextCompat.registerReceiver(
            context,
            levelReceiver,
            filter,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    private fun buildReceiverAction(context: Context): String {
        // For the package com.example.game the action is vng.sdk.log_com.example.game.
        return "vng.sdk.log_" + context.packageName
    }

    private fun parseLevel(keyLog: String?): LogLevel {
        // The value is read as an integer: "3" gives INFO, while null, "0", "7" or text such as
        // "debug" all give NONE.
        return when (keyLog?.toIntOrNull()) {
            1 -> LogLevel.VERBOSE
            2 -> LogLevel.DEBUG
            3 -> LogLevel.INFO
            4 -> LogLevel.WARN
            5 -> LogLevel.ERROR
            else -> LogLevel.NONE
        }
    }

    // =================== logging core ===================
    private fun findCallerElement(): StackTraceElement {
        val stack = Throwable().stackTrace

        val caller = stack.first()
        // Picks the first frame whose file is not "Log.kt", whose class is not this logger and
        // whose class name contains "vng.com.sdk". If there is none, it falls back to the top frame.
        return stack.firstOrNull { elem ->
            elem.fileName != "Log.kt" &&
                !elem.className.startsWith(SdkLogger::class.java.name) &&
                elem.className.contains("vng.com.sdk")
        } ?: caller
    }

    private fun buildTag(logType: LogType): String {
        val element = findCallerElement()
        // The source file name, such as Foo.kt, is preferred, and the last dotted segment of the
        // class name is used when the frame has no file.
        val className = element.fileName ?: element.className.split('.').last()
        return "[$TAG-${logType.tagText}] - ${javaClass.simpleName}@$className"
    }

    private fun buildCallerPrefix(message: String?): String {
        val element = findCallerElement()
        val simpleClass =
            element.className.split("""\.""".toRegex()).last().split("$").first()
        val line = element.lineNumber.toString()
        return "[$simpleClass:$line] $message"
    }

    // =================== Public APIs ===================
    fun verbose(logType: LogType, message: String, isWriteFile: Boolean = false) {
        // The prefix is built at call time, so a queued message keeps its original caller even
        // when it is replayed later.
        emit(LogLevel.VERBOSE, logType, buildCallerPrefix(message), null, isWriteFile)
    }

    fun info(logType: LogType, message: String, isWriteFile: Boolean = false) {
        emit(LogLevel.INFO, logType, buildCallerPrefix(message), null, isWriteFile)
    }

    fun debug(logType: LogType, message: String, isWriteFile: Boolean = false) {
        emit(LogLevel.DEBUG, logType, buildCallerPrefix(message), null, isWriteFile)
    }

    fun warn(
        logType: LogType,
        message: String?,
        throwable: Throwable? = null,
        isWriteFile: Boolean = false
    ) {
        // A blank message falls back to the throwable's message, and when both are missing the
        // prefix is followed by the literal text null.
        val msg = if (!message.isNullOrBlank()) {
            buildCallerPrefix(message)
        } else {
            buildCallerPrefix(throwable?.message)
        }
        emit(LogLevel.WARN, logType, msg, throwable, isWriteFile)
    }

    fun error(
        logType: LogType,
        message: String?,
        throwable: Throwable? = null,
        isWriteFile: Boolean = false
    ) {
        val msg = if (!message.isNullOrBlank()) {
            buildCallerPrefix(message)
        } else {
            buildCallerPrefix(throwable?.message)
        }
        emit(LogLevel.ERROR, logType, msg, throwable, isWriteFile)
    }

    // =================== Wrapper log functions ===================
    fun logRequest(logType: LogType, className: String) {
        // All the wrapper helpers log at INFO and request a file copy, so they appear only when
        // the level is VERBOSE, DEBUG or INFO.
        info(logType, "🚀 Executing $className request...", true)
    }

    fun logValidation(logType: LogType, className: String) {
        info(logType, "✅ Validating $className params...", true)
    }

    fun logParam(logType: LogType, name: String, value: Any?) {
        // The value is serialised with GsonUtils before it is put into the message.
        info(logType, "📦 Param[$name]: ${GsonUtils.toJson(value)}", true)
    }

    fun logAction(logType: LogType, action: String) {
        info(logType, "🚀 $action...", true)
    }

    fun logResult(logType: LogType, className: String, result: Any? = null) {
        val msg = if (result != null) {
            "🏁 Finished executing $className with result: ${GsonUtils.toJson(result)}"
        } else {
            "🏁 End $className"
        }
        info(logType, msg, true)
    }

    fun logEvent(eventName: String, step: String) {
        // This produces one top-level key named after the event, whose object holds the current
        // analytics session id, the step, and the wall-clock time in milliseconds under ts.
        val eventData = hashMapOf(
            eventName to hashMapOf(
                EventKeys.SESSION_ID to BaseAnalyticsTracker.sessionId,
                EventKeys.STEP to step,
                "ts" to System.currentTimeMillis()
            )
        )
        info(LogType.analytics, GsonUtils.toJson(eventData), true)
    }

    // =================== Core logic ===================
    @Volatile
    private var level: LogLevel = LogLevel.NONE

    private fun emit(
        level: LogLevel,
        logType: LogType,
        message: String,
        throwable: Throwable?,
        isWriteFile: Boolean
    ) {
        // Keep messages until a log level has been set, they are flushed afterwards
        if (SdkLogger.level == LogLevel.NONE) {
            enqueue(level, logType, message)
            return
        }

        // Messages below the set level are dropped: VERBOSE shows everything, ERROR only errors.
        if (level.ordinal < SdkLogger.level.ordinal || SdkLogger.level == LogLevel.NONE) return

        // With the level at DEBUG (ordinal 2), an INFO call (3) passes the check above and a
        // VERBOSE call (1) does not, and the tag is built only for messages that pass.
        val tag = buildTag(logType)
        // Only messages that passed the level filter are written to the file, and the write is
        // started before the Logcat call.
        if (isWriteFile) writeToFile(message)

        when (level) {
            LogLevel.VERBOSE -> Log.v(tag, message)
            LogLevel.DEBUG -> Log.d(tag, message)
            LogLevel.INFO -> Log.i(tag, message)
            LogLevel.WARN -> Log.w(tag, message, throwable)
            LogLevel.ERROR -> Log.e(tag, message, throwable)
            LogLevel.NONE -> {}
        }
    }

    // =================== Types ===================
    enum class LogLevel { NONE, VERBOSE, DEBUG, INFO, WARN, ERROR }
    private const val TAG = "PASSSDK"

    /**
     * Because this is a data class, equality follows tagText, so LogType("Auth") equals auth; join
     * chains tags, so auth join network gives Auth|Network and the tag prefix
     * [PASSSDK-Auth|Network].
     */
    data class LogType(val tagText: String) {
        infix fun join(logType: LogType) = LogType("$tagText|${logType.tagText}")

        override fun toString() = tagText

        companion object {
            val auth = LogType("Auth")
            val socket = LogType("Socket")
            val core = LogType("Core")
            val ui = LogType("UI")
            val database = LogType("Database")
            val network = LogType("Network")
            val notification = LogType("Notification")
            val permission = LogType("Permission")
            val file = LogType("File")
            val config = LogType("Config")
            val logging = LogType("Logging")
            val debug = LogType("Debug")
            val crashlytics = LogType("Crashlytics")
            val configuration = LogType("Configuration")
            val analytics = LogType("Analytics")
            val latency = LogType("Latency")
            val payment = LogType("Payment")
            val cache = LogType("Cache")
            val dataStore = LogType("DataStore")
            val migration = LogType("Migration")
            val apolloInAppMessage = LogType("ApolloInAppMessage")
            /**
             * Four entries in this list are private and are reached only through the useCase
             * getter and the functions below, which return the same shared instances.
             */
            private val UseCase = LogType("UseCase")
            private val aiHelp = LogType("AIHelp")
            val useCase get() = UseCase
            val acceptPolicy = LogType("AcceptPolicy")
            private val apolloTracking = LogType("ApolloTracking")
            val createOrder = LogType("CreateOrder")
            private val bootInfo = LogType("BootInfo")
            val country = LogType("Country")
            val ad = LogType("Ad")
            val apolloAppInbox = LogType("ApolloAppInbox")
            val localPush = LogType("LocalPush")

            fun aiHelp() = aiHelp

            fun apolloTracking() = apolloTracking

            fun bootInfo() = bootInfo
        }
    }

    private fun readLevelFromConfig(): LogLevel {
        val context = SdkCore.getInstance().contextSDK
        // Manifest meta-data may hold the level as an int or a string.
        val keyLog = context.getMetaDataValue<Any>("vng.sdk.log")?.toString()
        return parseLevel(keyLog)
    }

    private fun writeToFile(message: String) {

        // The name is fixed from the session id on the first file write and then kept, so a later
        // session id is not picked up and the file does not change.
        if (logFileName == null) {
            val sessionId = BaseAnalyticsTracker.sessionId
            logFileName = "log_session_${sessionId}.txt"
        }

        val fileName = logFileName ?: return

        // Each write launches its own coroutine on the IO dispatcher, so the logging caller does
        // not wait for disk access.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val context = SdkCore.getInstance().contextSDK
                val dir = File(context.getExternalFilesDir(null), "vgsdk_logs")
                // The directory is vgsdk_logs under the app-specific external files directory and
                // is created on first use.
                if (!dir.exists()) dir.mkdirs()

                val file = File(dir, fileName)

                // The file is opened in append mode, so each message becomes one new line at the
                // end of the session file.
                FileWriter(file, true).use { writer ->
                    writer.append("$message\n")
                }
            } catch (e: Exception) {
                // A failed write is reported straight to Logcat and is not retried, so that
                // message is missing from the file.
                Log.e(buildTag(LogType.file), "Failed to write log to file", e)
            }
        }
    }
}
