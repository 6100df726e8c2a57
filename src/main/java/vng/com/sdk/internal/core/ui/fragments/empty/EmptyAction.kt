/*
 * A closed set of parcelable commands covering everything EmptyFragment can be asked to do; each
 * case carries only the data its EmptyViewModel method needs.
 */
package vng.com.sdk.internal.core.ui.fragments.empty

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vng.com.sdk.core.data.models.AIHelpApiConfig
import vng.com.sdk.core.data.models.AIHelpUserInfo
import vng.com.sdk.core.data.models.IronAdapter
import vng.com.sdk.core.data.models.RewardVideo
import vng.com.sdk.internal.core.data.models.TranslationInfo

/**
 * The one action an [EmptyFragment] runs, handed in under ParamKeys.EMPTY_ACTION.
 */
sealed class EmptyAction : Parcelable {
    /**
     * Loads event button data through loadEventButton. Being a data object, a copy restored from a
     * parcel compares equal to the original.
     */
    @Parcelize
    data object EventButtonAction : EmptyAction()

    /**
     * Run by translate; it is a plain class, so two actions with equal data are still not equal.
     */
    @Parcelize
    class TranslateAction(val translationInfo: TranslationInfo) : EmptyAction()

    /**
     * Run by setAIHelpUser; its result shares a flow with SetAIHelpApiConfig.
     */
    @Parcelize
    class SetAIHelpUserAction(val aiHelpUserInfo: AIHelpUserInfo) : EmptyAction()

    @Parcelize
    class SetAIHelpApiConfig(val aiHelpApiConfig: AIHelpApiConfig) : EmptyAction()

    /**
     * Run by linkAccount, which emits only a Boolean.
     */
    @Parcelize
    data object LinkingAccountAction : EmptyAction()

    /**
     * Run by initIronSource, which also needs the hosting Activity.
     */
    @Parcelize
    data object InitIronSourceAction : EmptyAction()

    @Parcelize
    class IronSetDynamicUserId(val userId: String) : EmptyAction()

    /**
     * Run by showIronSourceRewardVideo; like every IronSource case, its events arrive on
     * ironSourceInitFlow.
     */
    @Parcelize
    class IronSourceShowRewardVideo(val rewardVideo: RewardVideo) : EmptyAction()

    @Parcelize
    class IronSourceSetAdapter(val ironAdapters: List<IronAdapter>) : EmptyAction()

    /**
     * Run by initIronSourceAdQuality and needs no data.
     */
    @Parcelize
    data object IronSourceInitAdQuality : EmptyAction()

    /**
     * Run by showMetaInterstitial with the hosting Activity.
     */
    @Parcelize
    class MetaAudienceNetworkShowInterstitial(val placementId: String) : EmptyAction()

    /**
     * Run by showMetaRewardedVideo; the user id and currency are passed on unchanged.
     */
    @Parcelize
    class MetaAudienceNetworkShowRewardedVideo(
        val placementId: String,
        val userID: String,
        val currency: String
    ) : EmptyAction()

    @Parcelize
    class MetaAudienceNetworkShowRewardedInterstitial(
        val placementId: String,
        val userID: String,
        val currency: String
    ) : EmptyAction()
}
