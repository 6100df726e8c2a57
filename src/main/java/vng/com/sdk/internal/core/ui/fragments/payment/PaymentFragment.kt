/*
 * Runs one payment-related operation through PaymentPresenter, reports its outcome as a broadcast,
 * and then pops itself. onViewReady starts the operation named by the presenter's currentAction.
 * observeState subscribes to the presenter's flows and turns their values into UI actions filtered
 * by that same action. Each result method sends a BroadcastHelper event under its own key
 * ("payment", "check_item_reward", "verify_reward" or "get_product_list") and then pops the
 * fragment; it does nothing when no activity is attached. The binding wraps only the root layout.
 */
package vng.com.sdk.internal.core.ui.fragments.payment

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import vng.com.sdk.R
import vng.com.sdk.core.data.models.SkuDetails
import vng.com.sdk.databinding.ConstraintSimpleBinding
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.broadcastReceiver.VerifyRewardEvent
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.helper.extensions.combineLatest3
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.ui.base.BaseFragment

class PaymentFragment : BaseFragment<ConstraintSimpleBinding, PaymentPresenter>() {

    override fun getViewModelClass() = PaymentPresenter::class.java

    override fun createBinding(inflater: LayoutInflater): ConstraintSimpleBinding {
        // The elvis branch throws a named NullPointerException if inflation yields null; the cast
        // then requires the layout root to be a ConstraintLayout.
        val rootView = inflater.inflate(R.layout.sdk_fragment_payment, null, false)
            ?: throw NullPointerException("rootView")
        return ConstraintSimpleBinding(rootView as ConstraintLayout)
    }

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    /**
     * Starts the operation selected by currentAction, and a null action starts nothing; results
     * arrive through the flows observed in observeState.
     */
    override fun onViewReady() {
        super.onViewReady()

        with (viewModel) {
            when (currentAction) {
                PaymentAction.PAY -> pay()

                PaymentAction.CHECK_ITEM_REWARD -> checkItemReward()

                PaymentAction.VERIFY_REWARD -> verifyReward()

                PaymentAction.GET_PRODUCT_LIST -> getProductList()

                null -> {}
            }
        }
    }

    /**
     * All five collections run in lifecycleScope, so they stop when the fragment's lifecycle ends;
     * currentAction is read when a value arrives, not at subscription.
     */
    override fun observeState() {
        super.observeState()

        with (viewModel) {

            // zip pairs the nth message with the nth success value, so each alert waits for both.
            // The transform returns a lambda instead of running code, and onEach invokes it.
            messageFlow.zip(successFlow) { message, isSuccess ->
                {
                    when (currentAction) {

                        PaymentAction.PAY -> {
                            // For PAY an alert shows the message, and only pressing OK broadcasts
                            // the result and pops the screen.
                            showAlertWithAction(
                                title = R.string.notice.getResourceString(),
                                message = message, buttonText = R.string.ok.getResourceString(),
                                listener = {
                                    showPaymentResult(isSuccess, message)
                                })
                        }

                        PaymentAction.GET_PRODUCT_LIST -> {
                            // For GET_PRODUCT_LIST, pressing OK broadcasts an empty list; lists
                            // emitted by productListFlow are sent directly below.
                            showAlertWithAction(
                                title = R.string.notice.getResourceString(),
                                message = message, buttonText = R.string.ok.getResourceString(),
                                listener = {
                                    showProductListResult(
                                        emptyList()
                                    )
                                })
                        }

                        else -> {}
                    }
                }
            }
                .onEach { uiAction ->
                    uiAction()
                }
                .launchIn(lifecycleScope)

            // Pairs each message with a reward flag; only a CHECK_ITEM_REWARD action reports the
            // pair, and other actions consume it without effect.
            messageFlow
                .zip(hasItemRewardFlow) { message, hasItemReward ->
                    {
                        when (currentAction) {
                            PaymentAction.CHECK_ITEM_REWARD -> {
                                showCheckItemRewardResult(hasItemReward, message)
                            }
                            else -> {}
                        }
                    }
                }
                .onEach { state ->
                    state()
                }
                .launchIn(lifecycleScope)


            // combineLatest3 joins the message, success and retry values; the lambda it yields
            // reports them only for VERIFY_REWARD.
            messageFlow.combineLatest3(
                successFlow,
                retryFlow
            ) { message, isSuccess, retry ->
                {
                    when (currentAction) {
                        PaymentAction.VERIFY_REWARD -> {
                            showVerifyRewardResult(isSuccess, retry, message)
                        }
                        else -> {}
                    }
                }
            }
                .onEach { state ->
                    state()
                }
                .launchIn(lifecycleScope)

            // Each emitted pair is unpacked into setLoading's two arguments.
            loadingFlow
                .onEach { state ->
                    setLoading(state.first, state.second)
                }
                .launchIn(lifecycleScope)
            // Emitted product lists are broadcast at once, without an alert, whatever
            // currentAction is.
            productListFlow
                .onEach { productList ->
                showProductListResult(productList)
            }
                .launchIn(lifecycleScope)
        }
    }

    /**
     * Success sends an event with no message, and failure sends one carrying the message, both
     * under "payment"; either way the screen is popped.
     */
    private fun showPaymentResult(isSuccess: Boolean, message: String) {
        if (isSuccess) {
            baseActivity?.let {
                BroadcastHelper
                    .getInstance(it)
                    .send(event = BroadcastEvent<Any>(), key = "payment")
                it.popFragment(true)
            }
        } else {
            baseActivity?.let {
                BroadcastHelper
                    .getInstance(it)
                    .send(
                        event = BroadcastEvent<Any>(
                            message = message
                        ), key = "payment"
                    )
                it.popFragment(true)
            }
        }
    }

    /**
     * Reports the reward flag and the message under "check_item_reward", then pops.
     */
    private fun showCheckItemRewardResult(hasItemReward: Boolean, message: String) {
        baseActivity?.let {
            BroadcastHelper
                .getInstance(it)
                .send(
                    event = BroadcastEvent(
                        value = hasItemReward,
                        message = message
                    ), key = "check_item_reward"
                )
            it.popFragment(true)
        }
    }

    /**
     * Uses VerifyRewardEvent so that the retry flag travels with the success flag and the message
     * under "verify_reward".
     */
    private fun showVerifyRewardResult(isSuccess: Boolean, isRetry: Boolean, message: String) {
        baseActivity?.let {
            BroadcastHelper
                .getInstance(it)
                .send(
                    event = VerifyRewardEvent(
                        isSuccess = isSuccess,
                        message = message,
                        isRetry = isRetry
                    ), key = "verify_reward"
                )
            it.popFragment(true)
        }
    }

    /**
     * Sends the list as the event's first argument under "get_product_list"; with no activity
     * attached, nothing is sent and nothing is popped.
     */
    private fun showProductListResult(result: List<SkuDetails>) {
        baseActivity?.let {
            BroadcastHelper
                .getInstance(it)
                .send(
                    event = BroadcastEvent(
                        result
                    ), key = "get_product_list"
                )
            it.popFragment(true)
        }
    }
}
