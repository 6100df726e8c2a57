/*
 * Streams analytics events as JSON text over one WebSocket per SocketMode, stamping each with a
 * server-aligned UTC time and device, game, config and user fields. connect or reconnect opens a
 * socket authorized by the configured client token. The OkHttp callbacks update the shared
 * connected flag and the serverTime/timeStart clock pair, but only for the socket currently held
 * in webSocket, so a replaced socket cannot change that state. reportEvent runs on the IO
 * dispatcher and sends at once if the current socket is open; otherwise it reconnects and sends
 * from the new socket's onOpen. Injection in init fills the lateinit fields before any method can
 * be called.
 */
package vng.com.sdk.internal.core.socket

import android.content.Context
import android.os.Build
import dagger.Lazy
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject
import vng.com.sdk.PASS
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.di.qualifier.AppContext
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.exceptions.PassException
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.extensions.formatDate
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.ipaddress
import vng.com.sdk.internal.core.helper.extensions.networkTypeName
import vng.com.sdk.internal.core.helper.extensions.logIfDebug

class GameSocketClient(private val socketMode: SocketMode) :
    WebSocketListener() {

    /**
     * The mode's path sits before the version segment, so for SDK the URL ends in "/sdk/v1.1".
     */
    private val url = "wss://data-ingestion.example${socketMode.path}/v1.1"

    private var webSocket: WebSocket? = null


    /**
     * True only between onOpen and onClosed or onFailure of the socket held in webSocket;
     * reportEvent sends directly only while it is true.
     */
    private var connected = false

    init {
        SdkCore.getInstance().passSDKComponent.analyticsBuilder().build().inject(this)
    }

    /**
     * serverTime is the last timestamp the server sent, and timeStart is the local millis when it
     * arrived; both are 0 until a message comes and again after disconnect.
     */
    private var timeStart = 0L
    private var serverTime = 0L

    /**
     * Resolved on first use, which is inside reportEvent, after init has injected gameConfigLazy.
     */
    private val sdkConfig by lazy {
        resolveGameConfig()
    }

    private fun resolveGameConfig(): EncryptedDataStoreSerializer<GameConfig> {
        return gameConfigLazy.get()
    }

    @Inject
    @field:AppContext
    lateinit var context: Context

    @Inject
    lateinit var gameInfo: GameInfo

    @Inject
    lateinit var client: OkHttpClient

    @Inject
    lateinit var gameConfigLazy: Lazy<EncryptedDataStoreSerializer<GameConfig>>


    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        SdkLogger.debug(
            LogType.socket,
            "$socketMode: Connection closed, reason: $reason"
        )
        // The identity check keeps a close of an older, replaced socket from marking the current
        // one disconnected.
        if (webSocket === this.webSocket) connected = false

    }

    override fun onFailure(webSocket: WebSocket, throwable: Throwable, response: Response?) {
        val throwableMessage = throwable.message
        val responseMessage = response?.message
        SdkLogger.error(
            LogType.socket,
            "$socketMode: Connection failed, error: $throwableMessage, response: $responseMessage",
            throwable
        )
        if (webSocket === this.webSocket) connected = false
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        try {

            // Expects a JSON object with a string "timestamp"; getString throws JSONException when
            // it is absent, and the clock pair is then left unchanged.
            val jsonObject = JSONObject(text)
            val serverTime = jsonObject.getString("timestamp")
            this.serverTime = serverTime.toLong()
            // The local arrival time is saved with the server time, so later events can add the
            // time elapsed since then.
            this.timeStart = System.currentTimeMillis()
            SdkLogger.debug(
                LogType.socket,
                "$socketMode: Received message, serverTime: ${this.serverTime}, timeStart: ${this.timeStart}"
            )
        } catch (exception: JSONException) {
            SdkLogger.warn(LogType.socket, "$socketMode: Received invalid message format: $text")
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // The socket of connect() that a reconnect has already replaced is closed.
        if (webSocket !== this.webSocket) {
            webSocket.close(1000, null)
            return
        }
        val message = response.message
        SdkLogger.debug(LogType.socket, "$socketMode: Connected, response: $message")
        connected = true

    }

    fun connect() {
        SdkLogger.debug(
            LogType.socket,
            "$socketMode: Connecting, url: $url, isConnect: $connected"
        )
        // The previous socket is not closed here; its onOpen finds it is no longer current and
        // closes it. If token throws, webSocket keeps its old value.
        webSocket = client.newWebSocket(
            buildRequest(token), this
        )

    }

    fun disconnect() {
        SdkLogger.debug(LogType.socket, "$socketMode: Disconnecting")
        // With both values zeroed, reportEvent falls back to the plain local clock until a new
        // timestamp arrives. connected is cleared later by onClosed, not here.
        serverTime = 0L
        timeStart = 0L
        webSocket?.close(1000, "network error")
    }

    /**
     * Binary frames are only logged; they never touch the clock.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        SdkLogger.debug(LogType.socket, "$socketMode: Received bytes message: $bytes")
    }


    /**
     * The raw client token goes into the authorization header with no scheme prefix.
     */
    private fun buildRequest(
        clientKey: String,
    ): Request = Request.Builder()
        .addHeader("connection", "Upgrade")
        .addHeader("upgrade", "websocket")
        .addHeader("authorization", clientKey)
        .url(url)
        .build()

    /**
     * Throws PassException with TOKEN_CLIENT_EMPTY when gameInfo has no entry for this mode or its
     * token is empty or only whitespace; a valid token is returned untrimmed.
     */
    private val token: String
        get() = gameInfo.getSocket(socketMode)?.clientToken
            .takeIf { !it?.trim().isNullOrEmpty() }
            ?: throw PassException.create(
                SdkErrorType.TOKEN_CLIENT_EMPTY,
                "Token is empty, please check your key in GTSDK.json"
            )

    /**
     * Each event of the current socket reaches this client first, updating connected and the
     * clock, then the caller's listener. So the listener's onOpen already sees connected == true.
     * A socket replaced before it opens still passes onOpen to its listener and is then closed.
     * Binary messages are not forwarded.
     */
    fun reconnect(listener: WebSocketListener?) {
        SdkLogger.debug(LogType.socket, "$socketMode: Reconnecting, isConnect: $connected")
        webSocket = client.newWebSocket(
            buildRequest(token),
            object : WebSocketListener() {
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosed(webSocket, code, reason)
                    this@GameSocketClient.onClosed(webSocket, code, reason)
                    listener?.onClosed(webSocket, code, reason)
                }

                override fun onFailure(
                    webSocket: WebSocket,
                    throwable: Throwable,
                    response: Response?
                ) {
                    super.onFailure(webSocket, throwable, response)
                    this@GameSocketClient.onFailure(webSocket, throwable, response)
                    listener?.onFailure(webSocket, throwable, response)
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    super.onMessage(webSocket, text)
                    this@GameSocketClient.onMessage(webSocket, text)
                    listener?.onMessage(webSocket, text)
                }

                override fun onOpen(webSocket: WebSocket, response: Response) {
                    super.onOpen(webSocket, response)
                    val current = webSocket === this@GameSocketClient.webSocket
                    if (current) {
                        this@GameSocketClient.onOpen(webSocket, response)
                    }
                    listener?.onOpen(webSocket, response)
                    if (!current) {
                        // The listener's onOpen runs first, so a send it makes is queued on this
                        // socket before the close.
                        webSocket.close(1000, null)
                    }
                }
            })
    }

    fun reportEvent(jsonObject: JSONObject) {
        // Each call launches in a fresh scope, so reportEvent returns before the event is built,
        // and concurrent events can be sent in any order.
        CoroutineScope(Dispatchers.IO).launch {
            val deviceModel = "${Build.BRAND}-${Build.MODEL}"
            // This is the local time elapsed since the last server timestamp. For example,
            // serverTime 1_000_000, timeStart 50_000 and now 53_000 give 3_000 elapsed and an
            // event time of 1_003_000. With both values at 0 it is simply the local clock.
            val startTimeUtc = System.currentTimeMillis() - timeStart
            val serverUtcTime = serverTime + startTimeUtc
            val eventTime =
                serverUtcTime.formatDate(timeZone = TimeZone.getTimeZone("UTC"))
            // Read once, so every field below comes from the same config object.
            val sdkConfig = sdkConfig.getDataStoreNonBlocking()
            try {
                // Fields are written into the caller's own JSONObject and overwrite keys with the
                // same name; org.json's put with a null value removes the key, so a missing
                // country or config value leaves that key absent.
                jsonObject.put("EventTime", eventTime)
                jsonObject.put("GameID", gameInfo.gameId)
                jsonObject.put("Platform", "Android")
                val osVersion = Build.VERSION.RELEASE
                jsonObject.put("OsVersion", osVersion)
                jsonObject.put("DeviceModel", deviceModel)
                jsonObject.put("IPClient", context.ipaddress)
                jsonObject.put("NetworkType", context.networkTypeName)
                jsonObject.put("Advertising_ID", sdkConfig.googleAdsID)
                jsonObject.put("AppsflyerID", SdkCore.getInstance().appsFlyerUid)
                jsonObject.put("game_version", gameInfo.getAccountKey())
                jsonObject.put("sdk_version", SdkCore.getInstance().label)
                jsonObject.put(
                    "device_token".lowercase(Locale.ROOT),
                    sdkConfig.deviceToken
                )
                // IDFV is always sent empty, and IDFA repeats the advertising id.
                jsonObject.put("IDFV", "")
                jsonObject.put("IDFA", sdkConfig.googleAdsID)
                jsonObject.put("country_code", sdkConfig.country?.countryCode)
                jsonObject.put("country_login", sdkConfig.country?.countryLogin)
                jsonObject.put("country", sdkConfig.country?.country)
                // User fields are added only when getCurrentUserInfo returns non-null.
                PASS.getCurrentUserInfo()
                    ?.let {
                        jsonObject.put(
                            "gt_user_id",
                            it.userId
                        )
                        jsonObject.put("gt_user_type", it.loginCodeType())
                    }
                // The same values are written again under the vng_ge_ prefix, so both blocks must
                // be kept in step.
                jsonObject.put("vng_ge_EventTime", eventTime)
                jsonObject.put("vng_ge_GameID", gameInfo.gameId)
                jsonObject.put("vng_ge_Platform", "Android")
                jsonObject.put("vng_ge_OsVersion", osVersion)
                jsonObject.put("vng_ge_DeviceModel", deviceModel)
                jsonObject.put("vng_ge_IPClient", context.ipaddress)
                jsonObject.put("vng_ge_NetworkType", context.networkTypeName)
                jsonObject.put("vng_ge_Advertising_ID", sdkConfig.googleAdsID)
                jsonObject.put("vng_ge_AppsflyerID", SdkCore.getInstance().appsFlyerUid)
                jsonObject.put("vng_ge_game_version", gameInfo.getAccountKey())
                jsonObject.put("vng_ge_sdk_version", SdkCore.getInstance().label)
                // Here the key is written literally; above, it goes through lowercase, which
                // leaves "device_token" unchanged.
                jsonObject.put("vng_ge_device_token", sdkConfig.deviceToken)
                jsonObject.put("vng_ge_IDFV", "")
                jsonObject.put("vng_ge_IDFA", sdkConfig.googleAdsID)
                jsonObject.put("vng_ge_country_code", sdkConfig.country?.countryCode)
                jsonObject.put("vng_ge_country_login", sdkConfig.country?.countryLogin)
                jsonObject.put("vng_ge_country", sdkConfig.country?.country)
                PASS.getCurrentUserInfo()
                    ?.let {
                        jsonObject.put("vng_ge_user_id", it.userId)
                        jsonObject.put("vng_ge_user_type", it.loginCodeType())
                    }
                // A socket that exists but has not opened yet, or has already closed, counts as
                // absent here, so reportEvent reconnects instead of sending.
                val webSocket = webSocket?.takeIf { connected }

                webSocket?.let {
                    SdkLogger.debug(LogType.socket, "Sending message: $jsonObject")
                    it.send(jsonObject.toString())
                } ?: reconnect(
                    object : WebSocketListener() {
                        // The event is sent only from this callback, so it goes out only if the
                        // new socket opens. Through reconnect's wrapper, even a socket replaced by
                        // a later call still sends here before it is closed.
                        override fun onOpen(webSocket: WebSocket, response: Response) {
                            super.onOpen(webSocket, response)
                            SdkLogger.debug(
                                LogType.socket,
                                "Sending message after reconnect: $jsonObject"
                            )
                            webSocket.send(jsonObject.toString())
                        }
                    }
                )
            } catch (e: Exception) {
                // Exceptions, including the PassException from an empty token during reconnect, go
                // to logIfDebug and are not rethrown.
                e.logIfDebug()
            }
        }

    }
}
