/*
 * Sends event parameters to the pass logging use case, launching one IO coroutine per event. The
 * tracking configuration is loaded into the use case once, in init, before this singleton can send
 * anything.
 */
package vng.com.sdk.internal.core.analytic

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.domain.usecases.interfaces.PassLogUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.PassLogUseCaseParam
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer

@Singleton
internal class PassTracker @Inject constructor(
    gameInfo: GameInfo,
    private val passLogUseCase: PassLogUseCase,
    trackingConfig: EncryptedDataStoreSerializer<TrackingConfig>,
) : BaseAnalyticsTracker(gameInfo) {

    init {
        passLogUseCase.loadTrackingConfig(trackingConfig)
    }

    /**
     * Always on, with no classpath check, unlike the SDK-backed trackers.
     */
    override fun isEnabled(): Boolean = true

    override fun getTrackingType(): TrackingType = TrackingType.PASS()

    override fun sendEvent(eventName: String, params: HashMap<String, Any?>?) {
        // An event with no parameter map is dropped, and eventName itself never reaches the use
        // case.
        val context = params ?: return

        // Null values are dropped; all others are copied as they are.
        val stringValueParams: HashMap<String, Any> = HashMap()
        for (entry in context) {
            // For example, {a=1, b=null} becomes {a=1}.
            val value = entry.value ?: continue
            when (value) {
                is String -> stringValueParams[entry.key] = value
                else -> stringValueParams[entry.key] = value
            }
        }

        // The collected map is sent as a one-element list together with gameInfo; collecting the
        // use case's flow is what runs it.
        CoroutineScope(Dispatchers.IO).launch {
            // The launch returns at once, so sendEvent returns before the log is sent.
            passLogUseCase.execute(PassLogUseCaseParam(gameInfo, listOf(stringValueParams))).collect()
        }
    }
}
