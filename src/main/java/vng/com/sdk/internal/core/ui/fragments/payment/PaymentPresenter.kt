/*
 * Turns each PaymentManager call into emissions on replayed shared flows: a loading pair before
 * and after the call, then a message, a success flag and sometimes a retry flag or a product list.
 * restoreState must run before pay, verifyReward or getProductList, because only it fills
 * paymentInfo, rewardInfo and productIds. If it has not run, pay and verifyReward publish their
 * not-found messages, and getProductList queries an empty id list. start ties the manager to the
 * screen's lifecycle, and every emission is launched in viewModelScope.
 */
package vng.com.sdk.internal.core.ui.fragments.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.R
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.core.data.models.SkuDetails
import vng.com.sdk.internal.core.helper.ParamKeys
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.payment.PaymentManager
import vng.com.sdk.internal.core.payment.models.RewardError
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

/**
 * Runs the one payment operation PaymentFragment was opened for ("payment_action") through the
 * [PaymentManager], and publishes its outcome on the flows the fragment combines.
 */
class PaymentPresenter @Inject constructor(
    private val paymentManager: PaymentManager
) : LoadingViewModel() {

    /**
     * This is filled only from saved state and is null when the arguments carry no action; nothing
     * in this class branches on it.
     */
    var currentAction: PaymentAction? = null
        private set
    private var paymentInfo: PaymentInfo? = null
    private var rewardInfo: RewardInfo? = null
    /**
     * This starts empty, and orEmpty in restoreState keeps it non-null when the argument is
     * absent.
     */
    private var productIds: List<String> = emptyList()

    // One replayed value each, so a collector that subscribes late still pairs the result.
    private val mutableMessage = MutableSharedFlow<String>(replay = 1)
    private val mutableSuccess = MutableSharedFlow<Boolean>(replay = 1)
    private val mutableHasItemReward = MutableSharedFlow<Boolean>(replay = 1)
    private val mutableRetry = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * The second value of the pair is always null here, because setLoading never passes a text.
     */
    private val mutableLoading = MutableSharedFlow<Pair<Boolean, String?>>(replay = 1)
    private val mutableProductList = MutableSharedFlow<List<SkuDetails>>(replay = 1)

    val messageFlow: Flow<String> = mutableMessage
    val successFlow: Flow<Boolean> = mutableSuccess
    val hasItemRewardFlow: Flow<Boolean> = mutableHasItemReward
    val retryFlow: Flow<Boolean> = mutableRetry
    val loadingFlow: Flow<Pair<Boolean, String?>> = mutableLoading
    val productListFlow: Flow<List<SkuDetails>> = mutableProductList

    /**
     * The payment manager lives as long as the screen that runs it.
     */
    override fun start(lifecycle: Lifecycle) {
        super.start(lifecycle)
        paymentManager.bindLifecycle(lifecycle)
    }

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        currentAction = savedStateHandle.get<PaymentAction>(ParamKeys.PAYMENT_ACTION)
        paymentInfo = savedStateHandle.get<PaymentInfo>(ParamKeys.PAYMENT_INFO)
        rewardInfo = savedStateHandle.get<RewardInfo>(ParamKeys.REWARD_INFO)
        productIds = savedStateHandle.get<ArrayList<String>>(ParamKeys.ITEMS_PRODUCT_LIST).orEmpty()
    }

    fun pay() {
        // Without payment info nothing is started and no loading is shown. The null retry leaves
        // retryFlow holding whatever value it replayed before.
        val info = paymentInfo ?: return publish(R.string.productNotFoundMessage.getResourceString(), false)
        setLoading(true)
        // The listener gets the success flag and the message together, and the message is
        // published as given whatever the outcome.
        paymentManager.startPayment(info).addCompleteListener { isSuccess, messagesError ->
            setLoading(false)
            publish(messagesError, isSuccess)
        }
    }

    /**
     * An unconsumed purchase on the store is a reward the game has not claimed yet.
     */
    fun checkItemReward() {
        setLoading(true)
        paymentManager.queryPurchases()
            .addOnSuccessListener { purchase ->
                setLoading(false)
                // Any non-null purchase counts as a reward. The empty message gives messageFlow a
                // value for this check even though there is no text.
                emit(mutableHasItemReward, purchase != null)
                emit(mutableMessage, "")
            }
            .addOnFailureListener { e ->
                setLoading(false)
                // A failed query reports no reward, with the exception's message or an empty
                // string when it has none.
                emit(mutableHasItemReward, false)
                emit(mutableMessage, e.message.orEmpty())
            }
    }

    fun verifyReward() {
        // Passing false marks a missing reward package as not retryable, whereas pay's not-found
        // case leaves the retry flag untouched.
        val info = rewardInfo ?: return publish(R.string.rewardPackageNotFound.getResourceString(), false, false)
        setLoading(true)
        paymentManager.claimReward(info)
            .addOnSuccessListener { message ->
                setLoading(false)
                // A successful claim always clears the retry flag.
                publish(message.orEmpty(), true, false)
            }
            .addOnFailureListener { e ->
                setLoading(false)
                // Only a RewardError can ask for a retry; any other exception publishes retry
                // false.
                publish(e.message.orEmpty(), false, (e as? RewardError)?.isRetry ?: false)
            }
    }

    /**
     * A list with products goes to productListFlow; an empty list or a failure becomes a message.
     */
    fun getProductList() {
        setLoading(true)
        // If restoreState found no list, productIds is empty and the manager is still queried with
        // it.
        paymentManager.querySkuDetails(productIds)
            .addOnSuccessListener { list ->
                setLoading(false)
                // A null list is treated the same as an empty one.
                if (list.isNullOrEmpty()) {
                    publish(R.string.productNotFoundMessage.getResourceString(), false)
                } else {
                    // A product list is emitted alone. The message and success flows keep the
                    // values they replayed from an earlier call.
                    emit(mutableProductList, list)
                }
            }
            .addOnFailureListener { e ->
                setLoading(false)
                publish(e.message.orEmpty(), false)
            }
    }

    /**
     * A null isRetry leaves retryFlow untouched, so a collector keeps seeing its last value.
     */
    private fun publish(message: String, isSuccess: Boolean, isRetry: Boolean? = null) {
        emit(mutableMessage, message)
        emit(mutableSuccess, isSuccess)
        isRetry?.let { emit(mutableRetry, it) }
    }

    private fun setLoading(isLoading: Boolean) = emit(mutableLoading, Pair(isLoading, null))

    /**
     * Each value is launched rather than awaited, so callers return at once. With replay 1, the
     * newest value replaces the one a new collector would get.
     */
    private fun <T> emit(flow: MutableSharedFlow<T>, value: T) {
        viewModelScope.launch { flow.emit(value) }
    }
}
