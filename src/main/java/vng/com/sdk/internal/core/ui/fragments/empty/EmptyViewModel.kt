/*
 * Takes the EmptyAction restored from saved state and runs it through the matching use case,
 * sending each run's results into a hot flow that the fragment collects. Use cases come wrapped in
 * dagger Lazy, so only those an action needs are built, on the first get(), and the same instance
 * is reused afterwards. Results are grouped by kind: both AIHelp requests share one flow, all
 * IronSource requests a second, and all MetaAudienceNetwork requests a third. Every run is
 * launched in viewModelScope, so it stops when the view model is cleared; calling a method twice
 * runs its use case twice into the same flow.
 */
package vng.com.sdk.internal.core.ui.fragments.empty

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.AcnChecker
import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.requests.AIHelpApiConfigRequest
import vng.com.sdk.internal.core.domain.requests.AIHelpRequest
import vng.com.sdk.internal.core.domain.requests.AIHelpUserRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceDynamicUserIdRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceInitAdQualityRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceInitRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceSetAdapterRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceShowRewardVideoRequest
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkRequest
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkShowInterstitial
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkShowRewardedInterstitial
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkShowRewardedVideo
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.AIHelpUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.AIHelpUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.AdEvent
import vng.com.sdk.internal.core.domain.usecases.interfaces.EventButtonDataUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.EventButtonUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.IronSourceUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.IronSourceUseCaseParams
import vng.com.sdk.internal.core.domain.usecases.interfaces.MetaAudienceNetworkUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.MetaAudienceNetworkUseCaseParams
import vng.com.sdk.internal.core.domain.usecases.interfaces.SdkEvent
import vng.com.sdk.internal.core.domain.usecases.interfaces.TranslateUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.TranslateUseCaseParam
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.ParamKeys
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

/**
 * Runs the [EmptyAction] that EmptyFragment was opened with through its use case; each kind of
 * result comes out of its own flow.
 */
class EmptyViewModel @Inject constructor(
    private val eventButtonUseCase: Lazy<EventButtonUseCase>,
    private val translateUseCase: Lazy<TranslateUseCase>,
    private val aiHelpUseCase: Lazy<AIHelpUseCase>,
    private val gameInfo: GameInfo,
    private val ironSourceUseCase: Lazy<IronSourceUseCase>,
    private val metaAudienceNetworkUseCase: Lazy<MetaAudienceNetworkUseCase>
) : LoadingViewModel() {

    /**
     * Field-injected after construction; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gameConfigHolder: EncryptedDataStoreSerializer<GameConfig>

    /**
     * Used only by linkAccount, together with gameConfigHolder.
     */
    @Inject
    lateinit var userConfigHolder: EncryptedDataStoreSerializer<UserConfig>

    /**
     * Null until restoreState runs, and also null when the arguments carry no action under
     * ParamKeys.EMPTY_ACTION.
     */
    private var action: EmptyAction? = null

    /**
     * These flows keep no replay, so a plain emit with nobody collecting would lose the value;
     * every result therefore goes through emitWhenSubscribed.
     */
    private val eventButtonMutable = MutableSharedFlow<Resource<EventButtonData>>()
    private val translationMutable = MutableSharedFlow<Resource<String>>()
    /**
     * Shared by both AIHelp requests, so a collector cannot tell from the flow alone which request
     * a result belongs to.
     */
    private val actionResultMutable = MutableSharedFlow<Resource<String>>()
    /**
     * Carries the single answer of linkAccount rather than a Resource, so it has no loading or
     * error state.
     */
    private val secureAccountMutable = MutableSharedFlow<Boolean>()
    /**
     * Receives the results of every IronSource request, not only of initialization.
     */
    private val ironSourceMutable = MutableSharedFlow<Resource<SdkEvent>>()
    private val metaAudienceNetworkMutable = MutableSharedFlow<Resource<AdEvent>>()

    /**
     * Lets the fragment find out which action it was opened with after restoreState has run.
     */
    fun currentAction() = action

    /**
     * Each getter exposes its mutable flow as a read-only Flow, so only this class emits.
     */
    fun eventButtonFlow(): Flow<Resource<EventButtonData>> = eventButtonMutable
    fun translationFlow(): Flow<Resource<String>> = translationMutable
    fun actionResultFlow(): Flow<Resource<String>> = actionResultMutable
    fun secureAccountFlow(): Flow<Boolean> = secureAccountMutable
    fun ironSourceInitFlow(): Flow<Resource<SdkEvent>> = ironSourceMutable
    fun metaAudienceNetworkFlow(): Flow<Resource<AdEvent>> = metaAudienceNetworkMutable

    fun loadEventButton() {
        // Reads the current user from SdkCore when called, so it reflects whoever is logged in at
        // that moment.
        eventButtonUseCase.get().execute(EventButtonDataUseCaseParam(gameInfo, SdkCore.getInstance().userInfo))
            .onEach { eventButtonMutable.emitWhenSubscribed(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Uses the boot info's translate settings; without them the use case's own check refuses.
     */
    fun translate(action: EmptyAction.TranslateAction) {
        // A missing boot info or translate entry falls back to a default Translate, leaving the
        // use case to refuse it.
        val translate = gameConfigHolder.getConfig2().bootInfo?.translate ?: Translate()
        // Each emission the use case makes, such as a loading state followed by a result, is
        // forwarded in order.
        translateUseCase.get().execute(TranslateUseCaseParam(gameInfo, action.translationInfo, translate))
            .onEach { translationMutable.emitWhenSubscribed(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Both AIHelp setters share runAIHelp and differ only in the request they build.
     */
    fun setAIHelpUser(action: EmptyAction.SetAIHelpUserAction) =
        runAIHelp(AIHelpUserRequest(action.aiHelpUserInfo))

    fun setAIHelpApiConfig(action: EmptyAction.SetAIHelpApiConfig) =
        runAIHelp(AIHelpApiConfigRequest(action.aiHelpApiConfig))

    /**
     * Emits whether the account may be linked to a secure channel now.
     */
    fun linkAccount() {
        // A coroutine is needed because emitWhenSubscribed suspends.
        viewModelScope.launch {
            // A new AcnChecker is built from the current config holders on each call, so it sees
            // the latest saved configs.
            secureAccountMutable.emitWhenSubscribed(AcnChecker(gameConfigHolder, userConfigHolder).isSecureAcnEnabled())
        }
    }

    /**
     * The Activity is put into the request, so the use case works against the screen that is
     * currently showing.
     */
    fun initIronSource(activity: Activity, action: EmptyAction.InitIronSourceAction) =
        runIronSource(IronSourceInitRequest(activity))

    fun setIronSourceDynamicUserId(action: EmptyAction.IronSetDynamicUserId) =
        runIronSource(IronSourceDynamicUserIdRequest(action.userId))

    fun showIronSourceRewardVideo(action: EmptyAction.IronSourceShowRewardVideo) =
        runIronSource(IronSourceShowRewardVideoRequest(action.rewardVideo))

    fun setIronSourceAdapter(action: EmptyAction.IronSourceSetAdapter) =
        runIronSource(IronSourceSetAdapterRequest(action.ironAdapters))

    /**
     * Needs no input, so it takes no action parameter.
     */
    fun initIronSourceAdQuality() = runIronSource(IronSourceInitAdQualityRequest())

    /**
     * The three Meta methods all pass the Activity along with the placement id, and their results
     * share metaAudienceNetworkFlow.
     */
    fun showMetaInterstitial(activity: Activity, action: EmptyAction.MetaAudienceNetworkShowInterstitial) =
        runMeta(MetaAudienceNetworkShowInterstitial(action.placementId, activity))

    fun showMetaRewardedVideo(activity: Activity, action: EmptyAction.MetaAudienceNetworkShowRewardedVideo) =
        runMeta(MetaAudienceNetworkShowRewardedVideo(action.placementId, action.userID, action.currency, activity))

    fun showMetaRewardedInterstitial(activity: Activity, action: EmptyAction.MetaAudienceNetworkShowRewardedInterstitial) =
        runMeta(MetaAudienceNetworkShowRewardedInterstitial(action.placementId, action.userID, action.currency, activity))

    /**
     * Runs one AIHelp request and forwards every Resource the use case emits to actionResultFlow
     * until viewModelScope ends.
     */
    private fun runAIHelp(request: AIHelpRequest) {
        aiHelpUseCase.get().execute(AIHelpUseCaseParam(request))
            .onEach { actionResultMutable.emitWhenSubscribed(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Runs one IronSource request; get() on the Lazy builds the use case only on the first
     * IronSource action.
     */
    private fun runIronSource(request: IronSourceRequest) {
        ironSourceUseCase.get().execute(IronSourceUseCaseParams(request))
            .onEach { ironSourceMutable.emitWhenSubscribed(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Runs one MetaAudienceNetwork request and forwards its ad events to metaAudienceNetworkFlow.
     */
    private fun runMeta(request: MetaAudienceNetworkRequest) {
        metaAudienceNetworkUseCase.get().execute(MetaAudienceNetworkUseCaseParams(request))
            .onEach { metaAudienceNetworkMutable.emitWhenSubscribed(it) }
            .launchIn(viewModelScope)
    }

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        // The superclass call comes first so that LoadingViewModel restores its own state before
        // the action is read.
        super.restoreState(savedStateHandle)
        // This must run before currentAction is read, or currentAction returns null.
        action = savedStateHandle.get<EmptyAction>(ParamKeys.EMPTY_ACTION)
    }
}
