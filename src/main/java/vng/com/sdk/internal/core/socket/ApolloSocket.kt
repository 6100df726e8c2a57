/*
 * Keeps a Centrifugo websocket connection, through the centrifuge Java client, that delivers
 * in-app messages for the signed-in user. connect picks a random server from the discovery data
 * and opens a client with the discovery token. Once the client is connected, the connection
 * listener subscribes to a user channel, and also to a role channel when a game context exists.
 * Publications on those subscriptions are handled in an IO coroutine: fresh messages with event
 * type 1001 are stamped, tracked as received, acknowledged by an "ack" RPC and passed to the
 * listener. disconnect tears down the subscriptions and the client, can report a built ErrorEvent,
 * then drops the listener.
 */
package vng.com.sdk.internal.core.socket

import dagger.Lazy
import io.github.centrifugal.centrifuge.Client
import io.github.centrifugal.centrifuge.ConnectedEvent
import io.github.centrifugal.centrifuge.ConnectingEvent
import io.github.centrifugal.centrifuge.DisconnectedEvent
import io.github.centrifugal.centrifuge.ErrorEvent
import io.github.centrifugal.centrifuge.EventListener
import io.github.centrifugal.centrifuge.Options
import io.github.centrifugal.centrifuge.PublicationEvent
import io.github.centrifugal.centrifuge.RPCResult
import io.github.centrifugal.centrifuge.ServerPublicationEvent
import io.github.centrifugal.centrifuge.ServerSubscribedEvent
import io.github.centrifugal.centrifuge.SubscribedEvent
import io.github.centrifugal.centrifuge.SubscribingEvent
import io.github.centrifugal.centrifuge.Subscription
import io.github.centrifugal.centrifuge.SubscriptionErrorEvent
import io.github.centrifugal.centrifuge.SubscriptionEventListener
import io.github.centrifugal.centrifuge.SubscriptionOptions
import io.github.centrifugal.centrifuge.UnsubscribedEvent
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.data.models.VGSDKGameContext
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.InAppMessageData
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.enums.NotificationEvent2
import vng.com.sdk.internal.core.enums.TrackingType2
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.interfaces.InAppMessageSocketListener
import vng.com.sdk.internal.core.notification.push.NotificationTracker

/**
 * Without a gameContext only the user channel is subscribed after connecting; with one, the role
 * channel is subscribed as well.
 */
class ApolloSocket(
    apolloDiscoveryData: ApolloDiscoveryData,
    private var gameContext: VGSDKGameContext? = null
) {
    /**
     * Reassigned by pickWebSocketUrl to a copy without the chosen server, so each connect attempt
     * uses up one server until none remain and connect returns false.
     */
    private var discoveryData: ApolloDiscoveryData = apolloDiscoveryData
    private var client: Client? = null
    private var sdkListener: InAppMessageSocketListener? = null
    /**
     * Entries are added only in the subscription listener's onSubscribed, so a channel whose
     * subscribe request is still pending is not here and cannot be removed by unsubscribe2 or
     * disconnect.
     */
    private val subscriptions = HashMap<String, Subscription>()
    /**
     * True only while a disconnect is running, so an overlapping call returns early; it is reset
     * at the end, so a later disconnect runs in full.
     */
    private val disconnecting = AtomicBoolean(false)

    /**
     * Filled by the inject call in init; reading it before injection throws because it is
     * lateinit.
     */
    @Inject
    lateinit var userConfigLazy: Lazy<EncryptedDataStoreSerializer<UserConfig>>

    /**
     * Deferred so the get call happens on first use in init, after injection has set
     * userConfigLazy.
     */
    private val userConfig by lazy {
        userConfigLazy.get()
    }

    private var userInfo: UserInfo? = null
    /**
     * Publication handling runs here, off the client's callback thread.
     */
    private var scope = CoroutineScope(Dispatchers.IO)

    init {
        SdkLogger.debug(LogType.apolloInAppMessage, "🚀 [init] Initializing ApolloSocket...")
        // Must run before userConfig is read on the next lines, since the lazy delegate reads the
        // injected field.
        SdkCore.getInstance().passSDKComponent
            .analyticsBuilder()
            .build()
            .inject(this)
        val config = userConfig.getConfig2()
        // Read once at construction and never updated, so connect keeps refusing on this instance
        // if no user was signed in at that point.
        userInfo = config.getCurrentUserInfo()
    }

    private val connectionListener = object : EventListener() {
        override fun onConnecting(client: Client?, event: ConnectingEvent) {
            SdkLogger.debug(LogType.apolloInAppMessage, "🌐 [onConnecting] reason=${event.reason}")
        }

        override fun onConnected(client: Client?, event: ConnectedEvent) {
            SdkLogger.debug(
                LogType.apolloInAppMessage,
                "✅ [onConnected] clientId=${event.client}, thread=${Thread.currentThread().name}"
            )

            // Channel names come from SdkCore's current game and user, not from the userInfo
            // field; for example gameId "ABC" and userId "42" give "user:abc:42", and roleId "r1"
            // with serverId "s1" gives "role:abc:42:r1:s1". A null id appears as the text "null",
            // and a gameInfo that is not a GameInfo throws ClassCastException.
            val gameId = (SdkCore.getInstance().gameInfo as GameInfo).gameId?.lowercase()
            val userId = SdkCore.getInstance().userInfo?.userId
            subscribe("user:${gameId}:${userId}")
            gameContext?.run {
                subscribe("role:${gameId}:${userId}:${roleId}:${serverId}")
            }
        }

        override fun onDisconnected(client: Client?, event: DisconnectedEvent) {
            SdkLogger.debug(LogType.apolloInAppMessage, "⚠️ [onDisconnected] reason=${event.reason}")
        }

        override fun onError(client: Client?, event: ErrorEvent) {
            SdkLogger.error(LogType.apolloInAppMessage, "❌ [onError] ${event.error}")
            // Only connection-level errors reach the listener; subscription errors are just
            // logged.
            sdkListener?.onError(event)
        }

        override fun onPublication(
            client: Client?,
            event: ServerPublicationEvent
        ) {
            // Server-side publications are only logged and never parsed into messages.
            val data = String(event.data)
            SdkLogger.debug(LogType.apolloInAppMessage, "💬 [onPublication] channel=${event.channel}, data=$data")
        }

        override fun onSubscribed(
            client: Client?,
            event: ServerSubscribedEvent
        ) {
            SdkLogger.debug(LogType.apolloInAppMessage, "🧩 [onSubscribed] server-channel=${event.channel}")
        }
    }

    private val subscriptionListener = object : SubscriptionEventListener() {
        override fun onError(sub: Subscription, event: SubscriptionErrorEvent) {
            SdkLogger.error(
                LogType.apolloInAppMessage,
                "❌ [onError] channel=${sub.channel}, error=${event.error}"
            )
        }

        override fun onPublication(
            sub: Subscription?,
            event: PublicationEvent,
        ) {
            if (sub != null) {
                scope.launch {
                    val data = String(event.data)

                    SdkLogger.debug(
                        LogType.apolloInAppMessage,
                        "💡 [onPublication] Received data from ${sub.channel}: $data ${Thread.currentThread().name}"
                    )
                    try {
                        val json = GsonUtils.fromJson(data, InAppMessageData::class.java)

                        // Any other event type, or a null parse result, is skipped with no log.
                        if (json != null && json.eventType == 1001) {
                            // The message is kept only while iat plus ttl, in seconds, is at least
                            // now; with iat=1000 and ttl=60 it passes at 1060 and is dropped at
                            // 1061. An expired message or a null eventData logs the parse-failure
                            // error.
                            json.eventData
                                ?.takeIf { json.iat + json.ttl >= currentTimestampSeconds.toLong() }
                                ?.also {
                                    // All three fields are overwritten with the local receipt
                                    // time, so expiresAt equals createdAt.
                                    it.timestamp = currentTimestampSeconds
                                    it.createdAt = currentTimestampSeconds
                                    it.expiresAt = currentTimestampSeconds

                                    val msgId = it.msgId
                                    val type = it.type
                                    val priority = it.priority

                                    SdkLogger.debug(
                                        LogType.apolloInAppMessage,
                                        "📨 [onPublication] Parsed message: msgId=$msgId, type=$type, priority=$priority"
                                    )

                                    // Runs before the ack is sent and before the listener gets the
                                    // message.
                                    NotificationTracker.notifyNotificationReceived(
                                        context = SdkCore.getInstance().contextSDK,
                                        eventType = TrackingType2.IN_APP,
                                        notificationData = it.toMap(),
                                        notificationInteractionType = NotificationEvent2.RECEIVED
                                    )

                                    // The ack body is JSON of the form {"msgId": ...}; the RPC is
                                    // asynchronous, so the listener is called without waiting for
                                    // its outcome, and if client is null no ack is sent and
                                    // nothing is logged.
                                    client?.rpc(
                                        "ack",
                                        GsonUtils.toJson(hashMapOf("msgId" to it.msgId)).toByteArray()
                                    ) { e, result ->
                                        handleAckResult(it, e, result)
                                    }

                                    sdkListener?.onInAppMessage(it)
                                }
                                ?: SdkLogger.error(
                                    LogType.apolloInAppMessage,
                                    "⚠️ [onPublication] Failed to parse message JSON: $json"
                                )
                        }
                    } catch (e: Exception) {
                        // Also catches exceptions thrown by the tracker, the RPC call or the
                        // listener, not only parse failures.
                        SdkLogger.error(
                            LogType.apolloInAppMessage,
                            "❌ [onPublication] Exception parsing data: ${e.message}"
                        )
                    }
                }
            }
        }

        override fun onSubscribed(
            sub: Subscription,
            event: SubscribedEvent,
        ) {
            // Recorded only once the server confirms the subscription, replacing any earlier entry
            // for the same channel.
            subscriptions[sub.channel] = sub
            SdkLogger.debug(
                LogType.apolloInAppMessage,
                "✅ [onSubscribed] ${sub.channel}, recovered=${event.recovered}"
            )
        }

        override fun onSubscribing(
            sub: Subscription,
            event: SubscribingEvent,
        ) {
            SdkLogger.debug(
                LogType.apolloInAppMessage,
                "📡 [onSubscribing] ${sub.channel}, reason=${event.reason}"
            )
        }

        override fun onUnsubscribed(
            sub: Subscription,
            event: UnsubscribedEvent,
        ) {
            SdkLogger.debug(
                LogType.apolloInAppMessage,
                "🚪 [onUnsubscribed] ${sub.channel}, reason=${event.reason}"
            )
        }
    }

    /**
     * Returns "" when lstServers is null (without logging) or empty. For example, with servers [a,
     * b, c] and nextInt(3) returning 1, it returns b and leaves [a, c] for the next call.
     */
    private fun pickWebSocketUrl(): String {
        val servers = discoveryData.lstServers?.toMutableList() ?: return ""
        if (servers.isEmpty()) {
            SdkLogger.error(LogType.apolloInAppMessage, "⚠️ [randomWSUrl] No available servers!")
            return ""
        }

        val random = Random(System.currentTimeMillis())
        val selected = servers.removeAt(random.nextInt(servers.size))
        discoveryData = discoveryData.copy(lstServers = servers)

        SdkLogger.debug(
            LogType.apolloInAppMessage,
            "🌍 [randomWSUrl] Selected server: $selected (remaining=${servers.size})"
        )
        return selected
    }

    /**
     * Returns true as soon as the client starts connecting; the connection outcome arrives through
     * the listener. The listener is stored before the checks, so a failed call still replaces the
     * previous one.
     */
    fun connect(listener: InAppMessageSocketListener): Boolean {
        SdkLogger.debug(
            LogType.apolloInAppMessage,
            "🔌 [connect] Attempting to connect..."
        )
        this.sdkListener = listener

        if (userInfo == null) {
            SdkLogger.error(LogType.apolloInAppMessage, "⚠️ [connect] userInfo=null → cannot connect")
            return false
        }

        val wsUrl = pickWebSocketUrl()
        // Trimming makes a URL of only whitespace count as empty.
        if (wsUrl.trim().isEmpty()) {
            SdkLogger.error(LogType.apolloInAppMessage, "⚠️ [connect] Empty WebSocket URL")
            return false
        }

        val options = Options().apply {
            token = discoveryData.token
        }

        // Only the first 8 characters of the token are logged.
        SdkLogger.debug(
            LogType.apolloInAppMessage,
            "🔑 [connect] Connecting to $wsUrl with token=${options.token.take(8)}..."
        )

        // The websocket path is appended to the chosen server address; the new client replaces
        // whatever client reference was held before.
        client = Client("$wsUrl/connection/websocket", options, connectionListener).apply {
            connect()
        }
        return true
    }

    /**
     * isCallback decides whether the listener is told about the disconnect through a built
     * ErrorEvent before it is dropped.
     */
    fun disconnect(isCallback: Boolean = true) {
        if (!disconnecting.compareAndSet(false, true)) {
            SdkLogger.debug(LogType.apolloInAppMessage, "🔁 [disconnect] Already disconnected, skip. $sdkListener")
            return
        }

        SdkLogger.debug(LogType.apolloInAppMessage, "🧹 [disconnect] Disconnecting socket...")
        SdkLogger.debug(LogType.apolloInAppMessage, "📦 Param[isCallback]: $isCallback")

        // Each confirmed subscription is unsubscribed and removed from the client before the
        // client disconnects; the map is cleared after the loop instead of being changed while
        // iterating.
        subscriptions.forEach { (_, sub) ->
            sub.unsubscribe()
            client?.removeSubscription(sub)
        }
        client?.disconnect()
        subscriptions.clear()

        if (isCallback) {
            try {
                // ErrorEvent's constructor is not public, so the disconnect event is built reflectively
                val ctor = ErrorEvent::class.java.getDeclaredConstructor(Throwable::class.java, Int::class.javaObjectType)
                // Any Exception or Error from the reflective call is swallowed, so in that case
                // the listener receives no disconnect notice; the event carries code 0.
                ctor.isAccessible = true
                val instance = ctor.newInstance(Throwable("Disconnect"), 0)
                sdkListener?.onError(instance)
            } catch (_: Exception) {
            } catch (_: Error) {
            }
        }

        // Dropped after the notice, so later client events such as onError no longer reach it.
        sdkListener = null
        disconnecting.set(false)
        SdkLogger.debug(LogType.apolloInAppMessage, "🧩 [disconnect] All subscriptions cleared.")
    }

    /**
     * Does nothing but log when connect has not created a client yet. Every channel shares
     * subscriptionListener, so all publications pass through the same handling, and exceptions
     * from newSubscription are caught and logged.
     */
    fun subscribe(channel: String) {
        SdkLogger.debug(LogType.apolloInAppMessage, "➕ [subscribe] channel=$channel")
        try {
            val subscription = client?.newSubscription(channel, SubscriptionOptions(), subscriptionListener)
            if (subscription != null) {
                subscription.subscribe()
                SdkLogger.debug(
                    LogType.apolloInAppMessage,
                    "📡 [subscribe] Sent subscribe request for channel=$channel"
                )
            } else {
                SdkLogger.error(LogType.apolloInAppMessage, "⚠️ [subscribe] Client not ready or null")
            }
        } catch (e: Exception) {
            SdkLogger.error(LogType.apolloInAppMessage, "❌ [subscribe] Exception: ${e.message}")
        }
    }

    /**
     * Only channels confirmed by onSubscribed can be removed; any other channel is logged as an
     * error and left alone.
     */
    fun unsubscribe2(channel: String) {
        SdkLogger.debug(LogType.apolloInAppMessage, "➖ [unsubscribe] channel=$channel")
        val subscribe = subscriptions[channel]
        if (subscribe != null) {
            subscribe.unsubscribe()
            client?.removeSubscription(subscribe)
            subscriptions.remove(channel)
            SdkLogger.debug(
                LogType.apolloInAppMessage,
                "🚪 [unsubscribe] Successfully removed subscription for $channel"
            )
        } else {
            SdkLogger.error(LogType.apolloInAppMessage, "⚠️ [unsubscribe] No subscription found for $channel")
        }
    }

    /**
     * An error takes precedence over a result, and a call with neither logs a warning. Every
     * branch only logs, so a failed ack does not resend the message or affect delivery to the
     * listener.
     */
    private fun handleAckResult(
        message: InAppMessageModel,
        e: Throwable?,
        result: RPCResult?
    ) {
        when {
            e != null -> {
                SdkLogger.error(
                    LogType.apolloInAppMessage,
                    "❌ [RPC] 'ack' failed for msgId=${message.msgId}: ${e.message}"
                )
                e.printStackTrace()
            }

            result != null -> {
                // If the response bytes cannot be turned into a string, a fixed placeholder text
                // is logged instead.
                val resultData = try {
                    String(result.data)
                } catch (_: Exception) {
                    "Invalid response format"
                }

                SdkLogger.debug(
                    LogType.apolloInAppMessage,
                    "✅ [RPC] 'ack' success for msgId=${message.msgId}, response=$resultData"
                )
            }

            else -> {
                SdkLogger.warn(
                    LogType.apolloInAppMessage,
                    "⚠️ [RPC] 'ack' completed with null result and no error (msgId=${message.msgId})"
                )
            }
        }
    }
}
