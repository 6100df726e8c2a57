/*
 * Sends events to the Facebook App Events logger and reports checkout and purchase events. Each of
 * those two converts the incoming Bundle into a map and enriches it with buildEventParams. It then
 * logs a null-free copy through the inherited sendLog, with a callback whose onEvent calls
 * AppEventsLogger with the enriched parameters. The logger is injected as Any? and cast on use, so
 * a null or mismatched instance makes each Facebook call a no-op.
 */
package vng.com.sdk.internal.core.analytic

import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.math.MathContext
import java.util.Currency
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.di.qualifier.FacebookEventsLogger
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.toBundle
import vng.com.sdk.internal.core.socket.SocketMode

@Singleton
class FacebookTracker @Inject constructor(
    @FacebookEventsLogger
    private val facebookAnalytics: Any?,
    gameInfo: GameInfo
) : BaseAnalyticsTracker(gameInfo) {
    override fun getTrackingType() = TrackingType.FACEBOOK()
    /**
     * All three checks must pass. Because && short-circuits, FacebookSdk.isInitialized is called
     * only when both classes exist.
     */
    override fun isEnabled() = "com.facebook.appevents.AppEventsLogger".classExists()
            && "com.facebook.FacebookSdk".classExists()
            && FacebookSdk.isInitialized()

    override fun getSocketSettings(): SocketMode = SocketMode.SDK_FACEBOOK

    override fun sendEvent(eventName: String, params: HashMap<String, Any?>?) {
        (facebookAnalytics as? AppEventsLogger)?.logEvent(eventName, params.toBundle())
    }

    override fun trackInitiatedCheckout(params: Bundle?, price: Double) {
        // A null Bundle stays null here, and any key whose value is null is dropped, so {a=1,
        // b=null} becomes {a=1}.
        val currentBundle = params?.let {
            HashMap<String, Any?>().apply {
                it.keySet().forEach { key ->
                    it.get(key)?.let { value -> put(key, value) }
                }
            }
        }
        // currParams keeps whatever buildEventParams returns, including null values. It is this
        // map that reaches Facebook.
        val currParams = buildEventParams(currentBundle)

        // sendParams is a null-free copy used only for sendLog.
        val sendParams = HashMap<String, Any?>().apply {
            currParams.forEach { entry ->
                entry.value?.let {
                    val value = it
                    put(entry.key,  value)
                }
            }
        }

        // The price goes to Facebook as the event's value to sum, not as a bundle parameter.
        sendLog("fb_mobile_initiated_checkout", sendParams, getTrackingType(), object: SendLogCallback() {
            override fun onEvent(eventName: String) {
                (facebookAnalytics as? AppEventsLogger)?.logEvent(
                    "fb_mobile_initiated_checkout",
                    price,
                    currParams.toBundle()
                )
            }
        })
    }

    override fun trackPurchase(params: Bundle?, price: Double, currency: String) {
        val currentBundle = params?.let {
            HashMap<String, Any?>().apply {
                it.keySet().forEach { key ->
                    it.get(key)?.let { value -> put(key, value) }
                }
            }
        }
        // The price is also recorded as a string parameter, so 4.99 gives fb_price="4.99". It
        // therefore appears both in the sendLog data and in the Facebook bundle.
        val currParams = buildEventParams(currentBundle).apply {
            put("fb_price", price.toString())
        }
        val sendParams = HashMap<String, Any?>().apply {
            currParams.forEach { entry ->
                entry.value?.let {
                    val value = it
                    put(entry.key, value)
                }
            }
        }

        sendLog("fb_mobile_purchase", sendParams, getTrackingType(), object: SendLogCallback() {
            override fun onEvent(eventName: String) {
                // DECIMAL64 rounds the double to 16 significant digits, so 4.99 becomes
                // 4.990000000000000 rather than the double's full binary expansion.
                val toSend = BigDecimal(price, MathContext.DECIMAL64)
                // Currency.getInstance throws IllegalArgumentException when the code is not a
                // recognised ISO 4217 code, and here that happens inside the callback.
                val currencyInstance = Currency.getInstance(currency)
                (facebookAnalytics as? AppEventsLogger)?.logPurchase(
                    toSend,
                    currencyInstance,
                    currParams.toBundle()
                )
            }
        })
    }
}
