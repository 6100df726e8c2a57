/*
 * Runs one SDK action that the view model reports as current, and sends its outcome back by
 * broadcast. The fragment has no screen of its own. onViewReady starts the matching view model
 * call. observeState collects the view model's result flows in lifecycleScope, and most final
 * results end by broadcasting under a fixed key and finishing the host activity, so the first such
 * result ends this screen. Failures either show a dialog whose button finishes the activity, retry
 * the event-button load, or are broadcast as text.
 */
package vng.com.sdk.internal.core.ui.fragments.empty

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.R
import vng.com.sdk.databinding.FrameAltBinding
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.showCustomDialog
import vng.com.sdk.internal.core.helper.nav.FragmentResult
import vng.com.sdk.internal.core.helper.nav.NavConfig
import vng.com.sdk.internal.core.payment.PaymentOptionHelper
import vng.com.sdk.internal.core.ui.ErrorDialogPresenter
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountFragment

class EmptyFragment : BaseFragment<FrameAltBinding, EmptyViewModel>() {

    override fun getViewModelClass() = EmptyViewModel::class.java

    override fun createBinding(inflater: LayoutInflater) =
        FrameAltBinding.inflate(inflater)

    override fun injectComponent(injectionComponent: UiSubcomponent) =
        injectionComponent.inject(this)

    override fun onViewReady() {
        super.onViewReady()

        // A null action matches the last branch and starts nothing, so no flow below gets a final
        // result and the activity stays open.
        when (val action = viewModel.currentAction()) {

            is EmptyAction.EventButtonAction -> {
                viewModel.loadEventButton()
            }

            is EmptyAction.TranslateAction -> {
                viewModel.translate(action)
            }

            is EmptyAction.SetAIHelpUserAction -> {
                viewModel.setAIHelpUser(action)
            }

            is EmptyAction.SetAIHelpApiConfig -> {
                viewModel.setAIHelpApiConfig(action)
            }

            is EmptyAction.LinkingAccountAction -> {
                viewModel.linkAccount()
            }

            is EmptyAction.InitIronSourceAction -> {
                // The IronSource and Meta actions need the host activity; if baseActivity is null
                // the action is silently skipped.
                baseActivity?.let { activty ->
                    viewModel.initIronSource(activty, action)
                }
            }

            is EmptyAction.IronSetDynamicUserId -> {
                viewModel.setIronSourceDynamicUserId(action)
            }

            is EmptyAction.IronSourceShowRewardVideo -> {
                viewModel.showIronSourceRewardVideo(action)
            }

            is EmptyAction.IronSourceSetAdapter -> {
                viewModel.setIronSourceAdapter(action)
            }

            is EmptyAction.IronSourceInitAdQuality -> {
                viewModel.initIronSourceAdQuality()
            }

            is EmptyAction.MetaAudienceNetworkShowInterstitial -> {
                baseActivity?.let { activity ->
                    viewModel.showMetaInterstitial(activity, action)
                }
            }

            is EmptyAction.MetaAudienceNetworkShowRewardedVideo -> {
                baseActivity?.let { activity ->
                    viewModel.showMetaRewardedVideo(activity, action)
                }
            }

            is EmptyAction.MetaAudienceNetworkShowRewardedInterstitial -> {
                baseActivity?.let { activity ->
                    viewModel.showMetaRewardedInterstitial(activity, action)
                }
            }
            null -> {}
        }
    }

    override fun observeState() {
        super.observeState()
        // Loading results only toggle the spinner; every later result clears it because setLoading
        // gets false.
        viewModel.eventButtonFlow().onEach { result ->
            setLoading(result is Resource.LoadingResult)

            // The OK button config is built for each emission but only the no-internet branch uses
            // it.
            val okBtnConfig = PaymentOptionHelper.applyStep(
                BaseDialogFragment.TextConfig(R.string.ok.getResourceString()),
                -1, false, BaseDialogFragment.DialogButton(0)
            ).setBackgroundResource(R.drawable.sdk_diablog_button)

            // No-internet shows a dialog whose OK button, through OkButtonListener, calls
            // loadEventButton again, so this flow emits anew instead of finishing.
            if (result is Resource.NoInternetResult) {
                ErrorDialogPresenter.showErrorDialog(
                    arrayOf(okBtnConfig),
                    OkButtonListener(this)
                )
            }
            if (result is Resource.SuccessResult) {
                val value = ResourceFetcher.fetch(result)
                // The event value is broadcast before finish so the listener gets it while the
                // activity still exists; with no baseActivity nothing is sent.
                baseActivity?.let {
                    BroadcastHelper.getInstance(it).send(
                        event = BroadcastEvent(value),
                        key = "event_button"
                    )
                    it.finish()
                }
            }
        }.launchIn(lifecycleScope)

        viewModel.translationFlow().onEach { result ->
            if (result is Resource.SuccessResult) {
                // A blank stored value counts as absent; for example "  " trims to empty, becomes
                // null and falls through to the action's text, and then to "".
                val value: String? = ResourceFetcher.fetch(result)?.let { save ->
                    if (save.trim().isEmpty()) {
                        null
                    } else {
                        save
                    }
                }

                // Nếu không có lưu trữ, lấy từ action truyền vào (Khi gọi Action Translator)
                val translateText = value ?: when (val action = viewModel.currentAction()) {
                    is EmptyAction.TranslateAction -> action.translationInfo?.text
                    else -> null
                } ?: ""

                sendTranslation(translateText)
            }
            if (result is Resource.ErrorResult) {
                // Error messages go out on the same "event_translate" key as real translations, so
                // the receiver gets plain text in both cases.
                sendTranslation(result.errorDetail.buildMessage())
            }
            if (result is Resource.ClientErrorResult) {
                sendTranslation(result.errorDetail.buildMessage())
            }
        }.launchIn(lifecycleScope)

        viewModel.actionResultFlow().onEach { result ->

            if (result is Resource.SuccessResult) {
                // On success the fetched value is not broadcast; the activity just finishes.
                ResourceFetcher.fetch(result)

                baseActivity?.finish()
            }
            if (result is Resource.ValidationErrorResult) {

                val errorMsg = result.errorDetail.buildMessage()
                // The support center's listener hears the refusal too.
                BroadcastHelper.getInstance(requireContext()).send(BroadcastEvent<Any>(message = errorMsg), "support_center")
                // Finishing waits for the dialog button, so the user reads the refusal before the
                // activity closes.
                baseActivity?.let {
                    it.showCustomDialog(
                        function = { _, _ ->
                            it.finish()
                        },
                        title = BaseDialogFragment.TextConfig(R.string.notice.getResourceString()),
                        message = BaseDialogFragment.TextConfig(errorMsg),
                        buttons = *arrayOf(
                            PaymentOptionHelper.applyStep(
                                BaseDialogFragment.TextConfig(R.string.ok.getResourceString()),
                                -1, false, BaseDialogFragment.DialogButton(0)
                            ).setBackgroundResource(R.drawable.sdk_diablog_button)
                        )
                    )
                }
            }
        }.launchIn(lifecycleScope)


        // True pushes the secure-account screen and waits for its result; false reports a failed
        // link at once.
        viewModel.secureAccountFlow().onEach { isSecureAccount ->
            if (isSecureAccount) {
                (baseActivity as? MainActivity)?.let {

                    val linkAccountFragment = SecureAccountFragment()
                    // A missing bundle or a false flag counts as success; only
                    // "show_user_notification_is_back" set to true reports failure.
                    fun handleResult(
                        key: String,
                        bundle: Bundle?
                    ) {
                        if (key == "login_to_secure_account") {
                            val isShowNoticeError =
                                bundle?.getBoolean("show_user_notification_is_back")
                                    ?: false
                            // This screen left the stack when the secure screen came, so the
                            // answer goes through the activity that hosted both.
                            if (!isShowNoticeError) {
                                notifyLinkSucceeded(it)
                            } else {
                                notifyLinkFailed(it)
                            }
                        }
                    }
                    val navigationConfig =
                        NavConfig(FragmentResult("login_to_secure_account") { key, bundle ->
                            handleResult(
                                key, bundle
                            )
                        }, removeFragment = this@EmptyFragment)
                    it.pushFragment(
                        linkAccountFragment,
                        navigationConfig,
                        {
                            // The flag is always true here, since this branch runs only when
                            // isSecureAccount is true.
                            putBoolean("KEY_IS_SECURE_ACCOUNT", isSecureAccount)
                        }
                    )
                }
                // Without this return the code would fall through and broadcast a failure right
                // after pushing the secure screen.
                return@onEach
            }
            notifyLinkFailed()
        }.launchIn(lifecycleScope)

        // Success broadcasts the init value under "init_iron_source" and finishes; each of the
        // three error kinds shows its message, and the alert's action finishes the activity.
        viewModel.ironSourceInitFlow().onEach { result ->
            setLoading(result is Resource.LoadingResult)
            if (result is Resource.SuccessResult) {
                val value = ResourceFetcher.fetch(result)
                baseActivity?.let {
                    BroadcastHelper.getInstance(it).send(
                        event = BroadcastEvent(value),
                        key = "init_iron_source"
                    )
                    it.finish()
                }
            }
            if (result is Resource.ErrorResult) {
                val errorMsg = result.errorDetail.buildMessage()
                showAlertWithAction(
                    message = errorMsg,
                    listener = {
                        baseActivity?.finish()
                    }
                )
            }
            if (result is Resource.ClientErrorResult) {
                val errorMsg = result.errorDetail.buildMessage()
                showAlertWithAction(
                    message = errorMsg,
                    listener = {
                        baseActivity?.finish()
                    }
                )
            }
            if (result is Resource.ValidationErrorResult) {
                val errorMsg = result.errorDetail.buildMessage()
                showAlertWithAction(
                    message = errorMsg,
                    listener = {
                        baseActivity?.finish()
                    }
                )
            }
        }.launchIn(lifecycleScope)

        // Follows the same pattern as the IronSource flow, but the key is "meta_audience_network".
        viewModel.metaAudienceNetworkFlow().onEach { result ->
            setLoading(result is Resource.LoadingResult)
            if (result is Resource.SuccessResult) {
                val value = ResourceFetcher.fetch(result)
                baseActivity?.let {
                    BroadcastHelper.getInstance(it).send(
                        event = BroadcastEvent(value),
                        key = "meta_audience_network"
                    )
                    it.finish()
                }
            }
            if (result is Resource.ErrorResult) {
                val errorMsg = result.errorDetail.buildMessage()
                showAlertWithAction(
                    message = errorMsg,
                    listener = {
                        baseActivity?.finish()
                    }
                )
            }
            if (result is Resource.ClientErrorResult) {
                val errorMsg = result.errorDetail.buildMessage()
                showAlertWithAction(
                    message = errorMsg,
                    listener = {
                        baseActivity?.finish()
                    }
                )
            }
            if (result is Resource.ValidationErrorResult) {
                val errorMsg = result.errorDetail.buildMessage()
                showAlertWithAction(
                    message = errorMsg,
                    listener = {
                        baseActivity?.finish()
                    }
                )
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * The host defaults to baseActivity; the secure-account result passes the activity it
     * captured, because this fragment is already removed by then.
     */
    private fun notifyLinkFailed(host: Activity? = baseActivity) {
        host?.let { activity ->
            BroadcastHelper.getInstance(activity).send(
                event = BroadcastEvent(false),
                key = "event_linking_account"
            )
            activity.finish()
        }
    }

    /**
     * The true payload on "event_linking_account" is the only thing that tells a success apart
     * from notifyLinkFailed's false.
     */
    private fun notifyLinkSucceeded(host: Activity? = baseActivity) {
        host?.let { activity ->
            BroadcastHelper.getInstance(activity).send(
                event = BroadcastEvent(true),
                key = "event_linking_account"
            )
            activity.finish()
        }
    }

    /**
     * Any string, including an error message or "", is broadcast and then the activity finishes;
     * with no baseActivity nothing is sent.
     */
    private fun sendTranslation(data: String) {
        baseActivity?.let { activity ->
            BroadcastHelper.getInstance(activity).send(
                event = BroadcastEvent(data),
                key = "event_translate"
            )
            activity.finish()
        }
    }
}
