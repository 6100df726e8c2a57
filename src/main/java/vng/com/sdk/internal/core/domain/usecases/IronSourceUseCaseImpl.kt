/*
 * Drives the IronSource mediation SDK for the game: initializing it once, showing rewarded videos,
 * setting the dynamic user ID, starting ad quality and applying adapter metadata. buildRequest
 * lets a request through only while a user is logged in, and processRequest then dispatches on the
 * request's subtype to one private method, each returning a Resource that carries an SdkEvent.
 * initialize writes the shared initState and rewardedVideoListener from IronSource callbacks, and
 * showRewardVideo reads them, so a video is shown only after an initialize call has succeeded.
 * Several results, a failed init among them, are wrapped in SuccessResult, so callers must look at
 * the SdkEvent to tell outcomes apart.
 */
package vng.com.sdk.internal.core.domain.usecases

import android.content.Context
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import vng.com.sdk.R
import vng.com.sdk.core.data.models.IronAdapter
import vng.com.sdk.core.interfaces.PassLevelPlayRewardedVideoListener
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.IronSourceInfo
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.requests.IronSourceDynamicUserIdRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceInitAdQualityRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceInitRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceSetAdapterRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceShowRewardVideoRequest
import vng.com.sdk.internal.core.domain.requests.RequestException
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.IronSourceUseCaseParams
import vng.com.sdk.internal.core.domain.usecases.interfaces.SdkEvent
import vng.com.sdk.internal.core.domain.usecases.interfaces.IronSourceUseCase
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.listToPrettyJson
import vng.com.sdk.internal.core.helper.extensions.isTrue

/**
 * Singleton, so the init state and the rewarded-video listener are shared by every caller for the
 * life of the process.
 */
@Singleton
internal class IronSourceUseCaseImpl @Inject constructor(
    private val context: Context,
    private val gameInfo: GameInfo,
    private val ironSourceInfo: IronSourceInfo?,
    private val userConfig: EncryptedDataStoreSerializer<UserConfig>,
) : IronSourceUseCase() {

    /**
     * Stays null until initialization resolves; it is assigned only where the init state becomes
     * SUCCEED or FAILED.
     */
    private var rewardedVideoListener: PassLevelPlayRewardedVideoListener? = null
    /**
     * Written only inside the two init callbacks. initialize reads it to decide whether to call
     * IronSource.init, and showRewardVideo reads it to decide whether to show.
     */
    private var initState = InitState.NON
    private val logTag = "IronSource-UseCase"

    /**
     * A bare IronSource log type, not joined under a category as the other use cases do.
     */
    override val logType: SdkLogger.LogType
        get() = SdkLogger.LogType("IronSource")

    /**
     * Overrides the base type's hook; this class takes its own dependencies through the
     * constructor.
     */
    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    /**
     * Every request type, including initialization, is rejected with a login-required message
     * while no user is logged in.
     */
    override suspend fun buildRequest(useCaseParam: IronSourceUseCaseParams<IronSourceRequest>): IronSourceRequest {
        log(LogLevel.DEBUG, "🧩 Validating IronSource params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // Only the presence of a stored current user is checked; its fields are not used here.
        val currentUserInfo = userConfig.getDataStoreNonBlocking().getCurrentUserInfo()
        if (currentUserInfo == null) {
            log(LogLevel.ERROR, "❌ IronSource validation failed: user not logged in")
            throw RequestException(R.string.needLoginToUseFeatureMessage.getResourceString())
        }

        // Returned as given, with no check of its subtype; unknown subtypes are handled later in
        // processRequest.
        val request = useCaseParam.request
        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")

        return request
    }

    override suspend fun processRequest(request: IronSourceRequest): Resource<SdkEvent> {
        log(LogLevel.DEBUG, "🧩 Executing IronSource request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // For example, an IronSourceDynamicUserIdRequest goes to setDynamicUserId and returns
        // AdLoaded. Only IronSourceInitRequest can suspend here, while it waits for the init
        // callbacks.
        val resource =  when (request) {
            is IronSourceInitRequest -> initialize(request)
            is IronSourceShowRewardVideoRequest -> showRewardVideo(request)
            is IronSourceDynamicUserIdRequest -> setDynamicUserId(request)
            is IronSourceInitAdQualityRequest -> initAdQuality()
            is IronSourceSetAdapterRequest -> setAdapters(request.ironAdapters)
            else -> {
                // Request types not handled here cancel instead of raising an error.
                Resource.CancelWithMessage()
            }
        }

        // Logged for every request type, including cancelled ones.
        log(LogLevel.INFO, "🏁 Finished executing IronSource with result: $resource")

        return resource
    }

    /**
     * Called both before and after IronSource.init, and only changes the logger levels while
     * SdkLogger is enabled.
     */
    private fun setLoggerDebugLevels() {
        // Both loggers get the same fixed level. With SdkLogger disabled, IronSource's logger
        // settings are left untouched here.
        if (SdkLogger.isEnabled()) {
            IronSourceLoggerManager.getLogger().setLoggerDebugLevel("console", 0)
            IronSourceLoggerManager.getLogger().setLoggerDebugLevel("publisher", 0)
        }
    }

    /**
     * Runs no initState check, so it can be called before or after initialize, and it always
     * reports ValidateStarted.
     */
    private fun initAdQuality(): Resource<SdkEvent.ValidateStarted> {
        log(LogLevel.DEBUG, "🧩 Initializing IronSource ad quality...")

        // The app key is passed through as is and may be null when the game info has no IronSource
        // section.
        IronSourceAdQuality.getInstance().initialize(context, gameInfo.getIronSource()?.appKey)
        val resource = Resource.SuccessResult(1, "", SdkEvent.ValidateStarted)
        val sdkEvent = ResourceFetcher.fetch(resource)

        log(LogLevel.INFO, "✅ IronSource ad quality initialized successfully")
        log(LogLevel.INFO, "🏁 Finished initializing IronSource ad quality with result: $resource")

        return resource
    }

    /**
     * Also skips the initState check, and always returns AdLoaded once setDynamicUserId has been
     * called.
     */
    private fun setDynamicUserId(request: IronSourceDynamicUserIdRequest): Resource<SdkEvent.AdLoaded> {
        log(LogLevel.DEBUG, "🧩 Setting IronSource dynamic user ID...")
        log(LogLevel.DEBUG, "📦 Param[userId]: ${request.userId}")

        // Passes the request's userId straight through. Unlike initialize, it does not read the
        // stored current user.
        IronSource.setDynamicUserId(request.userId)
        val resource = Resource.SuccessResult(1, "", SdkEvent.AdLoaded)
        val sdkEvent = ResourceFetcher.fetch(resource)

        log(LogLevel.INFO, "✅ IronSource dynamic user ID set successfully")
        log(LogLevel.INFO, "🏁 Finished setting IronSource dynamic user ID with result: $resource")

        return resource
    }

    /**
     * Returns a SuccessResult for both outcomes, Validated or InitFailed, so a failure shows only
     * in the SdkEvent and in the ERROR log below.
     */
    private suspend fun initialize(request: IronSourceInitRequest): Resource<SdkEvent> {
        log(LogLevel.DEBUG, "🧩 Initializing IronSource...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        val currentUserInfo = userConfig.getDataStoreNonBlocking().getCurrentUserInfo()
        // Runs on every init call, even when the result is already cached, so the current user ID
        // (or null) is re-applied each time.
        IronSource.setUserId(currentUserInfo?.userId)

        // Initialization runs at most once: after the first outcome, later calls return the cached
        // SUCCEED or FAILED result without calling IronSource.init again.
        val resource = when (initState) {
            // After a successful first init, every later init call returns Validated at once, and
            // only setUserId is applied again.
            InitState.SUCCEED -> Resource.SuccessResult(1, "", SdkEvent.Validated)
            // The cached failure carries the same "Init Failed" message as the callback that set
            // it.
            InitState.FAILED -> Resource.SuccessResult(1, "", SdkEvent.InitFailed("Init Failed"))
            InitState.NON -> {
                setLoggerDebugLevels()
                // Pre-init metadata must be set before IronSource.init; the regular metaData map
                // is applied only after completion.
                ironSourceInfo?.preInitMetaData?.entries?.forEach {
                    // Pre-init entries pass through setMetaData, so only String and List values
                    // reach IronSource.
                    setMetaData(it)
                }
                // Suspends until either the unavailable callback or the completion callback fires;
                // whichever changes initState first wins, and the other is then ignored by its
                // state check.
                suspendCoroutine<Resource.SuccessResult<SdkEvent>> { continuation ->
                    // A rewarded video reported unavailable before initialization completes marks the init as failed
                    IronSource.setLevelPlayRewardedVideoListener(object : LevelPlayRewardedVideoListener {
                        // Only onAdUnavailable matters during init; every other rewarded-video
                        // callback is left empty.
                        override fun onAdAvailable(p0: AdInfo?) {}
                        override fun onAdUnavailable() {
                            // Ignored once init has succeeded, so a later unavailable report
                            // cannot flip a successful init to FAILED.
                            if (initState != InitState.SUCCEED) {
                                initState = InitState.FAILED
                                // A failed init still gets a PassLevelPlayRewardedVideoListener,
                                // so showRewardVideo's onFailed calls in the FAILED state reach
                                // it.
                                rewardedVideoListener = PassLevelPlayRewardedVideoListener()
                                // The temporary listener is replaced before resuming, so it stops
                                // receiving callbacks; a continuation may be resumed only once.
                                IronSource.setLevelPlayRewardedVideoListener(rewardedVideoListener)
                                continuation.resume(Resource.SuccessResult(1, "", SdkEvent.InitFailed("Init Failed")))
                            }
                        }

                        override fun onAdOpened(p0: AdInfo?) {}
                        override fun onAdShowFailed(p0: IronSourceError?, p1: AdInfo?) {}
                        override fun onAdClicked(p0: Placement?, p1: AdInfo?) {}
                        override fun onAdRewarded(p0: Placement?, p1: AdInfo?) {}
                        override fun onAdClosed(p0: AdInfo?) {}
                    })
                    // IronSource.init is called after the temporary listener is set, so an
                    // unavailable report arriving during init is already caught. No timeout is
                    // set, so the coroutine stays suspended until one of the two callbacks fires.
                    IronSource.init(
                        request.activity,
                        gameInfo.getIronSource()?.appKey,
                        object : InitializationListener {
                            override fun onInitializationComplete() {
                                // Skipped if onAdUnavailable already marked the init as failed and
                                // resumed the continuation.
                                if (initState != InitState.FAILED) {
                                    setLoggerDebugLevels()
                                    (ironSourceInfo?.metaData?.get("consent") as? String)?.let {
                                        // Consent is applied through setConsent first. The loop
                                        // below then passes the same "consent" entry to
                                        // setMetaData as well, since its value is a String.
                                        IronSource.setConsent(it.isTrue())
                                    }
                                    ironSourceInfo?.metaData?.entries?.forEach {
                                        setMetaData(it)
                                    }
                                    // The state is set and the listener swapped before resuming,
                                    // so code that runs after the resume sees SUCCEED.
                                    initState = InitState.SUCCEED
                                    rewardedVideoListener = PassLevelPlayRewardedVideoListener()
                                    IronSource.setLevelPlayRewardedVideoListener(rewardedVideoListener)
                                    continuation.resume(Resource.SuccessResult(1, "", SdkEvent.Validated))
                                }
                            }
                        })
                }

            }
        }

        // Validated is logged at INFO and InitFailed at ERROR; no other event comes out of the
        // when above.
        if (resource is Resource.SuccessResult) {
            val sdkEvent = ResourceFetcher.fetch(resource)
            when (sdkEvent) {
                is SdkEvent.Validated -> {
                    log(LogLevel.INFO, "✅ IronSource initialized successfully")
                }
                is SdkEvent.InitFailed -> {
                    log(LogLevel.ERROR, "❌ IronSource initialization failed: ${sdkEvent.errorMessage}")
                }
                else -> {
                    // ignore
                }
            }
        }

        log(LogLevel.INFO, "🏁 Finished initializing IronSource with result: $resource")

        return resource
    }

    /**
     * Shows a video only in the SUCCEED state, and only when the placement exists and is not
     * capped. Every other path calls onFailed on the listener and returns an ErrorResult with
     * NOCODE.
     */
    private fun showRewardVideo(request: IronSourceShowRewardVideoRequest): Resource<SdkEvent> {
        log(LogLevel.DEBUG, "🧩 Showing IronSource reward video...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        val resource = when (initState) {
            InitState.SUCCEED -> {
                // Network tracking is set from the request before the placement check, so it takes
                // effect even when the show then fails.
                IronSource.shouldTrackNetworkState(context, request.rewardVideo.trackNetworkState)
                val placementInfo = IronSource.getRewardedVideoPlacementInfo(request.rewardVideo.placementName)
                // A null placement info never matches the requested name, so unknown and capped
                // placements both take the failure path.
                if (placementInfo?.placementName == request.rewardVideo.placementName && !IronSource.isRewardedVideoPlacementCapped(request.rewardVideo.placementName)) {
                    // For example, placement "Home" is shown only if
                    // getRewardedVideoPlacementInfo("Home") returns a placement named "Home" that
                    // is not capped.
                    IronSource.showRewardedVideo(request.rewardVideo.placementName)
                    // AdReady means the show call was made; how the ad then plays out is reported
                    // to the listener set during init.
                    Resource.SuccessResult(1, "", SdkEvent.AdReady)
                } else {
                    // Notifies the game's listener so it hears about the failure as well as
                    // getting the error result.
                    rewardedVideoListener?.onFailed()
                    // A missing or capped placement returns this bare error, with no message
                    // saying which check failed.
                    Resource.ErrorResult(ServiceError(ErrorCode.NOCODE))
                }
            }
            // In the FAILED state the listener was assigned by onAdUnavailable, so the game's
            // listener always hears about this failure.
            InitState.FAILED -> {
                rewardedVideoListener?.onFailed()
                Resource.ErrorResult(ServiceError(ErrorCode.NOCODE))
            }
            InitState.NON ->  {
                rewardedVideoListener?.onFailed()
                // Only this case carries an error detail; the FAILED and capped cases return a
                // bare NOCODE error.
                Resource.ErrorResult(ServiceError(ErrorCode.NOCODE, serverMessage = "The IronSource has not been initialized, make sure to call PASS.initIronSource first."))
            }
        }

        if (resource is Resource.SuccessResult) {
            val sdkEvent = ResourceFetcher.fetch(resource)
            log(LogLevel.INFO, "✅ IronSource reward video shown successfully")
        }

        if (resource is Resource.ErrorResult) {
            log(LogLevel.ERROR, "❌ Failed to show IronSource reward video: ${resource.errorDetail}")
        }

        if (resource is Resource.ClientErrorResult) {
            log(LogLevel.ERROR, "❌ Failed to show IronSource reward video: ${resource.errorDetail}")
        }

        if (resource is Resource.ValidationErrorResult) {
            log(LogLevel.ERROR, "❌ Failed to show IronSource reward video: ${resource.errorDetail}")
        }

        log(LogLevel.INFO, "🏁 Finished showing IronSource reward video with result: $resource")

        return resource
    }

    /**
     * Runs no initState check, and always returns a SuccessResult carrying AdLoadFailed, however
     * many adapters received metadata.
     */
    private fun  setAdapters(ironAdapters: List<IronAdapter>): Resource<SdkEvent.AdLoadFailed> {
        log(LogLevel.DEBUG, "🧩 Setting IronSource adapters...")
        log(LogLevel.DEBUG, "📦 Param[ironAdapters]: ${ironAdapters.listToPrettyJson()}")

        // Adapters with no entry in the IronSource config get no metadata at all, including their
        // own defined metadata.
        ironAdapters.forEach { adapter ->
            // Adapter metadata is only applied when the adapter has an entry in the IronSource config
            ironSourceInfo?.adapterMetaData?.get(adapter.tag)?.let { adapterMetaData ->
                adapterMetaData.entries.forEach {
                    // An adapter with a config entry gets three passes of setMetaData, each with
                    // the same String and List filter.
                    setMetaData(it)
                }

                // Applied after the config entries for the same adapter, then the list-valued
                // entries last.
                adapter.defineMetaData()?.entries?.forEach {
                    setMetaData(it)
                }

                adapter.defineMetaDataList()?.entries?.forEach {
                    setMetaData(it)
                }
            }
        }

        val resource = Resource.SuccessResult(1, "", SdkEvent.AdLoadFailed)
        val sdkEvent = ResourceFetcher.fetch(resource)

        log(LogLevel.INFO, "✅ IronSource adapters set successfully")
        log(LogLevel.INFO, "🏁 Finished setting IronSource adapters with result: $resource")

        return resource
    }

    /**
     * Only String and List values reach IronSource; any other value type, including null, is
     * skipped without notice.
     */
    private fun setMetaData(entry: Map.Entry<String, Any?>) {
        // For example, "true" goes to the String overload, listOf("x", "y") goes to the List
        // overload, and an Int such as 3 is dropped.
        if (entry.value is String) {
            IronSource.setMetaData(entry.key, entry.value as String)
        } else if (entry.value is List<*>){
            // Unchecked cast: the list elements are taken to be Strings and are not checked here.
            IronSource.setMetaData(entry.key, entry.value as List<String>)
        }
    }

    /**
     * NON until the first init resolves, then SUCCEED or FAILED; nothing shown here ever sets it
     * back to NON.
     */
    enum class InitState {
        NON, SUCCEED, FAILED
    }
}
