/*
 * Connects the signed-in user to Apollo in-app messaging. buildRequest checks that the requested
 * user is the one signed in, and when platform.verifyUser reports an expired token it refreshes
 * the session through the update-user repository and writes the new session id into the request.
 * processRequest calls discovery and checks the user again. When the boot config enables in-app
 * messages, it emits the result on flow and opens an ApolloSocket whose listeners store incoming
 * messages and resolve the call on socket errors. apolloSocket and scope are shared between a run,
 * its listeners and the lifecycle methods sendGameContext, pause, resume and cancel, which
 * subscribe to channels or tear the socket down.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import io.github.centrifugal.centrifuge.ErrorEvent
import io.github.centrifugal.centrifuge.TokenError
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import vng.com.sdk.R
import vng.com.sdk.core.data.models.VGSDKGameContext
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.data.models.InAppMessageQueue
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.DiscoveryRepository
import vng.com.sdk.internal.core.domain.repositories.UpdateUserRepository
import vng.com.sdk.internal.core.domain.requests.ApolloDiscoveryRequest
import vng.com.sdk.internal.core.domain.requests.RequestException
import vng.com.sdk.internal.core.domain.requests.BaseUpdateUserRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloDiscoveryUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloDiscoveryUseCase as BaseApolloDiscoveryUseCase
import vng.com.sdk.internal.core.enums.ErrorCategory
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.helper.AppInboxOverlayHelper
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.interfaces.InAppMessageSocketListener
import vng.com.sdk.internal.core.platform.PlatformBridge
import vng.com.sdk.internal.core.socket.ApolloSocket

/**
 * The two repositories come in through the constructor and are also handed to the base class.
 * inAppMessageStore and platform are filled later by members injection, so reading them before
 * inject runs throws.
 */
class ApolloDiscoveryUseCaseImpl(
    private val repository: DiscoveryRepository,
    private val updateUserFromSocialRepository: UpdateUserRepository
) : BaseApolloDiscoveryUseCase(repository, updateUserFromSocialRepository) {

    /**
     * Written to by the socket listener; each incoming message is added from a coroutine on
     * scope's IO dispatcher, not on the callback itself.
     */
    @Inject
    lateinit var inAppMessageStore: InAppMessageQueue

    /**
     * Used only in buildRequest, where verifyUser decides whether the token must be refreshed.
     */
    @Inject
    lateinit var platform: PlatformBridge

    /**
     * Set once connect returns in processRequest, whatever connect returned, and cleared by pause.
     * onError, the retry and sendGameContext all reach the socket through this field. When it is
     * null they do nothing, except the retry, which then counts as failed.
     */
    private var apolloSocket: ApolloSocket? = null

    /**
     * validate() replaces this scope on every run and cancel() cancels it. Listeners read the
     * property when they launch, so they always use whichever scope is current at that moment.
     */
    private var scope = CoroutineScope(Dispatchers.IO)

    /**
     * Built anew on every read: the core log type joined with an ApolloDiscovery child.
     */
    override val logType: SdkLogger.LogType get() =
        SdkLogger.LogType.core.join(LogType("ApolloDiscovery"))

    /**
     * Members injection fills inAppMessageStore and platform, which processRequest and
     * buildRequest both need.
     */
    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    /**
     * Suspends while a token refresh runs. The steps run in a fixed order: scope replacement, user
     * match, request conversion, token verification, then the optional refresh.
     */
    override suspend fun buildRequest(
        useCaseParam: ApolloDiscoveryUseCaseParam
    ): ApolloDiscoveryRequest {

        // Runs before execute(). Any RequestException thrown here becomes the result through
        // buildResultParams().
        log(SdkLogger.LogLevel.DEBUG, "🧩 Validating ApolloDiscovery params...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // Read once here; the refresh branch below reuses this same core for gameInfo and
        // gameConfig.
        val core = SdkCore.getInstance()
        val current = core.userInfo
        // The param's user, not the signed-in user object, is what verifyUser checks and what the
        // refresh request carries.
        val userInfo = useCaseParam.userInfo

        // The scope assignment after this log replaces the old scope without cancelling it, so
        // coroutines already launched on it keep running. It comes before the user check, so even
        // a mismatch leaves a fresh scope.
        log(
            SdkLogger.LogLevel.DEBUG,
            "🔍 Current userId = ${current?.userId}, Request userId = ${userInfo.userId}"
        )

        // Re-init the coroutine scope if previously cancelled
        scope = CoroutineScope(Dispatchers.IO)

        // Throw exception if user mismatch
        if (current?.userId != userInfo.userId) {
            log(
                SdkLogger.LogLevel.DEBUG,
                "❌ User mismatch — throwing SDKRequestException"
            )
            // No call to the repositories is made when the signed-in user differs from the
            // requested one, including when nobody is signed in.
            throw RequestException(R.string.needLoginToUseFeatureMessage.getResourceString())
        }

        // toRequest runs only after the user check passes; the token on this object may still be
        // replaced below.
        val param: ApolloDiscoveryRequest = useCaseParam.toRequest()

        log(
            SdkLogger.LogLevel.DEBUG,
            "✅ User match — using provided request: ${param.toJsonPretty()}"
        )

        // true when the access token has to be refreshed
        val expired = platform.verifyUser(userInfo)

        // verifyUser returning true means the token must be refreshed. The refreshed session id
        // replaces the token on the same request object that execute() later sends.
        if (!expired) {
            log(SdkLogger.LogLevel.DEBUG, "✅ Access token valid — no refresh needed")
        } else {
            // On this path, the discovery request later sends the request only if the refresh did
            // not end in an error result.
            log(SdkLogger.LogLevel.DEBUG, "🔄 Access token expired — refreshing token...")

            val gameInfo = core.gameInfo
            val gameConfig = core.gameConfig.getDataStoreNonBlocking()

            // The refresh request is built from the core's gameInfo and gameConfig plus the
            // param's user.
            val userInfoRequest = BaseUpdateUserRequest(gameInfo, gameConfig, userInfo, true)

            // Every failure type maps to IN_APP_MESSAGE_GET_ENDPOINT_FAILED with the Auth2
            // category. Any other result, such as no internet, falls through and the request keeps
            // its original token.
            when (val updateTokenResult = updateUserFromSocialRepository.updateUser(userInfoRequest)) {
                is Resource.SuccessResult -> {
                    // ResourceFetcher.fetch pulls the refreshed user out of the success; only its
                    // sessionId is kept, and no other field of the request changes.
                    val refreshedUser = ResourceFetcher.fetch(updateTokenResult)
                    log(
                        SdkLogger.LogLevel.DEBUG,
                        "✅ Token refresh success — new sessionId: ${refreshedUser.sessionId?.let { "***" }}"
                    )
                    // A null sessionId from the refresh clears accessToken instead of keeping the
                    // old token.
                    param.accessToken = refreshedUser.sessionId
                }

                is Resource.ErrorResult -> {
                    // buildMessage is called once, and its text serves as both the ServiceError's
                    // server message and the exception message.
                    val message = updateTokenResult.errorDetail.buildMessage()
                    log(
                        SdkLogger.LogLevel.DEBUG,
                        "❌ Token refresh failed — throwing SDKRequestException"
                    )
                    throw RequestException(
                        ServiceError(
                            errorCode = ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
                            serverMessage = message,
                            formatArgs = arrayOf(ErrorCodeConfig(ErrorCategory.Auth2))
                        ),
                        message
                    )
                }

                is Resource.ClientErrorResult -> {
                    // Handled exactly like ErrorResult; the three failure branches differ only in
                    // which Resource subtype matched.
                    val message = updateTokenResult.errorDetail.buildMessage()
                    log(
                        SdkLogger.LogLevel.DEBUG,
                        "❌ Token refresh failed — throwing SDKRequestException"
                    )
                    throw RequestException(
                        ServiceError(
                            errorCode = ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
                            serverMessage = message,
                            formatArgs = arrayOf(ErrorCodeConfig(ErrorCategory.Auth2))
                        ),
                        message
                    )
                }

                is Resource.ValidationErrorResult -> {
                    val message = updateTokenResult.errorDetail.buildMessage()
                    log(
                        SdkLogger.LogLevel.DEBUG,
                        "❌ Token refresh failed — throwing SDKRequestException"
                    )
                    throw RequestException(
                        ServiceError(
                            errorCode = ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
                            serverMessage = message,
                            formatArgs = arrayOf(ErrorCodeConfig(ErrorCategory.Auth2))
                        ),
                        message
                    )
                }

                else -> {
                }
            }
        }

        // Logs *** when a token is set and null otherwise, never the token text on this line.
        log(
            SdkLogger.LogLevel.DEBUG,
            "🔑 Final accessToken: ${param.accessToken?.let { "***" }}"
        )
        log(
            SdkLogger.LogLevel.INFO,
            "✅ Validation completed — using provided request: ${param.toJsonPretty()}"
        )

        // At this point accessToken is either the caller's original token or the refreshed session
        // id; a refresh that ended in an error result has already thrown.
        return param
    }

    /**
     * Every error ends as an ErrorResult with IN_APP_MESSAGE_GET_ENDPOINT_FAILED. A success
     * without the show flag returns right away. With the flag set, the call stays suspended until
     * a socket error resumes it or the caller cancels. A successful connect alone never resumes
     * it.
     */
    override suspend fun processRequest(request: ApolloDiscoveryRequest): Resource<ApolloDiscoveryData> {

        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing ApolloDiscovery request...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // Call discovery API
        val resourceResult = repository.getDiscovery(request).also {
            // Each error branch returns from processRequest itself from inside the also lambda;
            // only a success or an unlisted result type continues past this block.
            when (it) {
                is Resource.ClientErrorResult -> {
                    log(
                        SdkLogger.LogLevel.ERROR,
                        "❌ ApolloDiscovery failed — ${it.errorDetail}"
                    )
                    // Both logs run before the mapped error is built, so the logged errorDetail is
                    // the repository's original, not the remapped one.
                    log(
                        SdkLogger.LogLevel.INFO,
                        "🏁 Finished executing ApolloDiscovery with result: ${it.errorDetail}"
                    )
                    // Keeps the repository error and appends the Apollo category to its existing
                    // formatArgs. For example, [x] becomes [x, Apollo].
                    return Resource.ErrorResult(
                        it.errorDetail.copy(
                            errorCode = ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
                            formatArgs = it.errorDetail.formatArgs.toMutableList().also { list ->
                                list.add(ErrorCodeConfig(ErrorCategory.Apollo))
                            }.toTypedArray()
                        )
                    )
                }

                is Resource.ErrorResult -> {
                    // Same mapping as ClientErrorResult: the code is replaced, the Apollo category
                    // is appended to formatArgs, and every other field is copied.
                    log(
                        SdkLogger.LogLevel.ERROR,
                        "❌ ApolloDiscovery failed — ${it.errorDetail}"
                    )
                    log(
                        SdkLogger.LogLevel.INFO,
                        "🏁 Finished executing ApolloDiscovery with result: ${it.errorDetail}"
                    )
                    return Resource.ErrorResult(
                        it.errorDetail.copy(
                            errorCode = ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
                            formatArgs = it.errorDetail.formatArgs.toMutableList().also { list ->
                                list.add(ErrorCodeConfig(ErrorCategory.Apollo))
                            }.toTypedArray()
                        )
                    )
                }

                is Resource.ValidationErrorResult -> {
                    log(
                        SdkLogger.LogLevel.ERROR,
                        "❌ ApolloDiscovery failed — ${it.errorDetail}"
                    )
                    log(
                        SdkLogger.LogLevel.INFO,
                        "🏁 Finished executing ApolloDiscovery with result: ${it.errorDetail}"
                    )
                    return Resource.ErrorResult(
                        it.errorDetail.copy(
                            errorCode = ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
                            formatArgs = it.errorDetail.formatArgs.toMutableList().also { list ->
                                list.add(ErrorCodeConfig(ErrorCategory.Apollo))
                            }.toTypedArray()
                        )
                    )
                }

                is Resource.SuccessResult -> {
                }

                is Resource.NoInternetResult -> return Resource.ErrorResult(
                    ServiceError(
                        ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
                        formatArgs = arrayOf(ErrorCodeConfig(ErrorCategory.Network))
                    )
                )

                else -> {}
            }
        }

        // A success whose data is null is returned unchanged and never opens a socket.
        val discoveryData = ((resourceResult as? Resource.SuccessResult<*>)?.payload as ApolloDiscoveryData?)
            ?: return resourceResult

        // Logs 0 servers when lstServers is null. The socket is still attempted in that case,
        // because only the data object itself was checked.
        log(
            SdkLogger.LogLevel.DEBUG,
            "✅ ApolloDiscovery succeeded — received ${discoveryData.lstServers?.size ?: 0} servers"
        )

        // The user is read again because the signed-in user may have changed while the discovery
        // request was in flight.
        val currentUser = SdkCore.getInstance().userInfo

        // Skip if user mismatch
        log(SdkLogger.LogLevel.DEBUG, "🔍 Checking user consistency...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[request.userId]: ${request.userId}")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[currentUser.userId]: ${currentUser?.userId}")
        // The request's userId came from the param. A sign-out during the call makes currentUser
        // null and takes this branch.
        if (request.userId != currentUser?.userId) {
            log(
                SdkLogger.LogLevel.WARN,
                "⚠️ User mismatch — skip ApolloSocket initialization"
            )
            // The logged result is the successful discovery, although the value returned is an
            // Auth2 error.
            log(
                SdkLogger.LogLevel.INFO,
                "🏁 Finished executing ApolloDiscovery with result: $resourceResult"
            )
            // No socket is created and flow receives nothing here; the discovery data is dropped.
            return Resource.ErrorResult(
                ServiceError(
                    ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
                    formatArgs = arrayOf(ErrorCodeConfig(ErrorCategory.Auth2))
                )
            )
        }

        // Skip if show iam flag is disabled
        val gameConfig = SdkCore.getInstance().gameConfig.getDataStoreNonBlocking()
        // A second read of gameConfig, separate from the one in buildRequest, so the flag reflects
        // the stored config after discovery rather than at the start of the call.
        val bootInfo = gameConfig.bootInfo
        // A missing bootInfo or a null flag counts as disabled. In that case discovery succeeds
        // without a socket.
        if (bootInfo?.isShowInAppMessage != true) {
            log(SdkLogger.LogLevel.DEBUG, "⚠️ No Show In App Message")
            // Returned without emitting to flow, so flow collectors only hear of discoveries that
            // go on to open a socket.
            return resourceResult
        }

        // Emit the discovery result
        flow.emit(resourceResult)

        // The result is emitted to the flow before the socket connects, so collectors see it
        // whatever the connection outcome.
        val result: Resource<ApolloDiscoveryData> = suspendCancellableCoroutine { cont ->
            // Initialize apolloSocket
            log(SdkLogger.LogLevel.DEBUG, "✅ User verified — initializing ApolloSocket...")
            val gameContext = SdkCore.getInstance().gameContext
            // The socket is built with the game context stored at this moment. Contexts set
            // earlier through sendGameContext are therefore picked up here.
            val socket = ApolloSocket(discoveryData, gameContext)

            // This flag is shared by every listener built for this continuation, including retry
            // listeners. Resuming a continuation twice throws, so each resume path must claim the
            // flag first.
            val resumed = AtomicBoolean(false)
            // Ignore socket callbacks once cancelled
            cont.invokeOnCancellation {
                // Only sets the flag. The socket is neither disconnected nor cleared here, so it
                // can keep delivering messages to the store after the caller has stopped waiting.
                resumed.set(true)
                log(
                    SdkLogger.LogLevel.WARN,
                    "⚠️ Continuation cancelled — future ApolloSocket callbacks will be ignored"
                )
            }

            log(SdkLogger.LogLevel.DEBUG, "🔌 Connecting ApolloSocket...")
            // The value connect returns is ignored. A first connect that fails resumes the call
            // only through an onError callback, because no other path resumes it.
            socket.connect(createListener(cont, resumed))
            // Assigned after connect() returns. A callback that fires during connect() sees the
            // previous value of apolloSocket.
            apolloSocket = socket
        }

        log(
            SdkLogger.LogLevel.INFO,
            "🏁 Finished executing with result: $result"
        )
        // In this class a listener only ever resumes with an ErrorResult, so a socket-backed run
        // never returns the discovery success; collectors received that success through flow.
        return result
    }

    /**
     * All listeners created for one execute() call resume the same continuation.
     */
    fun createListener(
        cont: CancellableContinuation<Resource<ApolloDiscoveryData>>,
        resumed: AtomicBoolean
    ): InAppMessageSocketListener = object : InAppMessageSocketListener {
        // Never resumes the continuation, so messages can arrive while processRequest stays
        // suspended. The overlay notification runs on the callback's own thread, and only the
        // store write moves to scope.
        override fun onInAppMessage(inAppMessageModel: InAppMessageModel) {
            SdkLogger.logEvent("iam_data_received", "3 of 5 steps")
            this@ApolloDiscoveryUseCaseImpl.log(
                SdkLogger.LogLevel.DEBUG,
                "📩 Received in-app message: ${inAppMessageModel.toJsonPretty()}"
            )
            // The overlay is notified before the message is stored. The store write runs on the IO
            // scope after this callback returns.
            AppInboxOverlayHelper.onNewTriggerReceived()
            // Launched on whichever scope is current when the message arrives. If that scope has
            // been cancelled, the block never runs and the message is not stored.
            scope.launch {
                inAppMessageStore.addMessage(inAppMessageModel)
                this@ApolloDiscoveryUseCaseImpl.log(
                    SdkLogger.LogLevel.DEBUG,
                    "💾 Message stored in inAppMessageStore"
                )
            }
        }

        // Retries build a new listener through createListener with the same cont and resumed, so
        // whichever listener reports last still finds the shared flag.
        override fun onError(event: ErrorEvent) {
            this@ApolloDiscoveryUseCaseImpl.log(
                SdkLogger.LogLevel.ERROR,
                "💥 ApolloSocket error: ${event.error}"
            )
            // The socket is disconnected on every error before the error type is examined. Only
            // the retry branch reconnects it.
            apolloSocket?.disconnect(false)
            val error = event.error
            // A TokenError and a "Disconnect" message end the call at once. Any other error gets a
            // single reconnect attempt.
            when {
                // Checked first, so a TokenError wins even if its message reads Disconnect.
                error is TokenError -> {
                    // TokenError → resume right away with WS failed
                    this@ApolloDiscoveryUseCaseImpl.log(
                        SdkLogger.LogLevel.WARN,
                        "⚠️ Detected TokenError — finishing with IN_APP_MESSAGE_WS_CONNECTION_FAILED $cont"
                    )
                    // If cancel() has cancelled scope, this block never runs and the continuation
                    // stays suspended until its caller cancels it.
                    scope.launch {
                        // compareAndSet claims the single resume. A second error, or a
                        // cancellation that already set the flag, falls to the else branch.
                        if (resumed.compareAndSet(false, true)) {
                            cont.resume(
                                Resource.ErrorResult(
                                    ServiceError(
                                        ErrorCode.IN_APP_MESSAGE_WS_CONNECTION_FAILED,
                                        httpCode = event.httpResponseCode ?: 0,
                                        formatArgs = arrayOf(ErrorCodeConfig(ErrorCategory.Centrifugo))
                                    )
                                )
                            )
                        } else {
                            this@ApolloDiscoveryUseCaseImpl.log(
                                SdkLogger.LogLevel.WARN,
                                "⚠️ Continuation already resumed — ignoring duplicate WS error callback"
                            )
                        }
                    }
                }
                // Matched on the exact message text. Any other wording takes the retry branch.
                error?.message == "Disconnect" -> {
                    // Disconnect → resume right away with NOCODE
                    this@ApolloDiscoveryUseCaseImpl.log(
                        SdkLogger.LogLevel.WARN,
                        "⚠️ Detected Disconnect event — resuming with Result.Error(NOCODE) $cont"
                    )
                    scope.launch {
                        if (resumed.compareAndSet(false, true)) {
                            // NOCODE carries no Centrifugo category, unlike the TokenError and
                            // failed-retry results, so a Disconnect message is told apart by its
                            // code alone.
                            cont.resume(
                                Resource.ErrorResult(
                                    ServiceError(
                                        ErrorCode.NOCODE,
                                        httpCode = event.httpResponseCode ?: 0,
                                    )
                                )
                            )
                        } else {
                            this@ApolloDiscoveryUseCaseImpl.log(
                                SdkLogger.LogLevel.WARN,
                                "⚠️ Continuation already resumed — ignoring duplicate WS error callback"
                            )
                        }
                    }
                }
                else -> {
                    this@ApolloDiscoveryUseCaseImpl.log(
                        SdkLogger.LogLevel.DEBUG,
                        "🔌 Disconnected current ApolloSocket, waiting 200ms before reconnecting..."
                    )
                    // One-retry
                    scope.launch {
                        // If cancel() runs during this delay, the scope is cancelled and the retry
                        // never happens.
                        delay(200)
                        // Reconnects the same ApolloSocket object through apolloSocket, giving it
                        // a new listener bound to the same cont and resumed flag.
                        this@ApolloDiscoveryUseCaseImpl.log(
                            SdkLogger.LogLevel.DEBUG,
                            "🔁 Retrying ApolloSocket.connect()..."
                        )
                        // A null socket counts as a failed retry, for example after pause() has
                        // cleared it.
                        val retryOk = apolloSocket?.connect(createListener(cont, resumed)) == true
                        // A successful reconnect resumes nothing and the call stays suspended. A
                        // later error on the new listener runs through this same logic again, with
                        // its own single retry.
                        if (retryOk) {
                            this@ApolloDiscoveryUseCaseImpl.log(
                                SdkLogger.LogLevel.INFO,
                                "✅ ApolloSocket reconnect succeeded"
                            )
                        } else {
                            this@ApolloDiscoveryUseCaseImpl.log(
                                SdkLogger.LogLevel.ERROR,
                                "❌ ApolloSocket reconnect failed."
                            )
                            // Unlike the two branches above, nothing is logged when the flag is
                            // already taken.
                            if (resumed.compareAndSet(false, true)) cont.resume(
                                Resource.ErrorResult(
                                    ServiceError(
                                        ErrorCode.IN_APP_MESSAGE_WS_CONNECTION_FAILED,
                                        httpCode = event.httpResponseCode ?: 0,
                                        formatArgs = arrayOf(ErrorCodeConfig(ErrorCategory.Centrifugo))
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override suspend fun handleSDKRequestException(exception: RequestException): Resource<ApolloDiscoveryData> {
        // Keeps the ServiceError built in validate(), with its code and Auth2 category, instead of
        // the generic result from the base class.
        return exception.errorDetail?.let {
            Resource.ErrorResult(it)
        } ?: super.handleSDKRequestException(exception)
    }

    /**
     * Runs without suspending. It reads gameInfo and userInfo from the core at call time to name
     * channels, so a change of signed-in user between calls changes the names used.
     */
    override fun sendGameContext(gameContext: VGSDKGameContext) {
        val core = SdkCore.getInstance()
        // Read before it is replaced, because its roleId and serverId name the channel to leave.
        val currentContext = core.gameContext

        // The same context sent twice does nothing, so a repeated call neither unsubscribes nor
        // resubscribes.
        if (gameContext == currentContext) return

        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing ApolloDiscovery subscribe...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[gameContext]: ${gameContext.toJsonPretty()}")

        // Lowercased so the channel name does not depend on how the game id is cased; userId is
        // used as stored.
        val gameId = core.gameInfo.gameId?.lowercase()
        val userId = core.userInfo?.userId
        // Channel format is role:<gameId lowercased>:<userId>:<roleId>:<serverId>. For example,
        // gameId "ABC", userId "42", roleId "7" and serverId "s1" give "role:abc:42:7:s1". A null
        // id appears as the text "null".
        val prefix: String = "role:$gameId:$userId"

        // Clean up old game context
        if (currentContext != null) {
            // Unsubscribing happens only when a previous context exists, and it is skipped
            // silently when apolloSocket is null.
            log(
                SdkLogger.LogLevel.DEBUG,
                "📤 Unsubscribing old context: roleId=${currentContext.roleId}, serverId=${currentContext.serverId}"
            )
            // The old channel name uses the current prefix, so it is built from the gameId and
            // userId at the time of this call.
            apolloSocket?.unsubscribe2("$prefix:${currentContext.roleId}:${currentContext.serverId}")
        }

        // Setup new game context
        core.setGameContext(gameContext)
        log(
            SdkLogger.LogLevel.DEBUG,
            "📡 Subscribing new context: roleId=${gameContext.roleId}, serverId=${gameContext.serverId}"
        )
        // The new context was stored just above whether or not a socket exists, so with no socket
        // nothing is subscribed but the context is still recorded.
        apolloSocket?.subscribe("$prefix:${gameContext.roleId}:${gameContext.serverId}")

        log(SdkLogger.LogLevel.INFO, "🏁 Finished executing subscribe")
    }

    /**
     * Clearing the context first means the next sendGameContext call with any non-null context
     * passes the equality check.
     */
    override fun resume() {
        // remove game context
        SdkCore.getInstance().setGameContext(null)

        // Clears the context and then cancels. scope stays cancelled until the next buildRequest
        // replaces it, so message writes and retries launched in the meantime never run.
        cancel()
    }

    /**
     * Leaves scope alive, unlike cancel, so coroutines already launched, such as message writes,
     * still complete.
     */
    override fun pause() {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing ApolloDiscovery disconnect...")
        // disconnect
        apolloSocket?.disconnect()
        // Clearing the field makes a pending retry find no socket, so it resumes with
        // IN_APP_MESSAGE_WS_CONNECTION_FAILED.
        apolloSocket = null

        log(SdkLogger.LogLevel.INFO, "🏁 Finished executing disconnect")
    }

    /**
     * The socket is closed before the scope is cancelled. Stored messages still pending in the
     * scope are dropped along with it.
     */
    override fun cancel() {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing ApolloDiscovery cancel...")

        // disconnect
        pause()

        // cancel scope
        scope.cancel()

        // Base-class cancellation runs only after the socket and scope here are shut down.
        super.cancel()

        log(SdkLogger.LogLevel.INFO, "🏁 Finished executing cancel")
    }
}
