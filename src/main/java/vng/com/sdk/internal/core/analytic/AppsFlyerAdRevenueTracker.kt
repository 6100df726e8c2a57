/*
 * Reports ad revenue to the AppsFlyer ad-revenue library after routing it through the inherited
 * sendLog. trackAdRevenue builds a flat log map for sendLog and supplies a callback whose onEvent
 * makes the actual AppsFlyerAdRevenue call. Generic sendEvent calls are ignored.
 */
package vng.com.sdk.internal.core.analytic

import android.content.Context
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import java.util.Currency
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.di.qualifier.AppContext
import vng.com.sdk.internal.core.helper.extensions.classExists

@Singleton
class AppsFlyerAdRevenueTracker @Inject constructor(
    @AppContext
    private val context: Context,
    gameInfo: GameInfo
) : BaseAnalyticsTracker(gameInfo) {
    /**
     * Enabled only when classExists reports the AppsFlyer ad-revenue class.
     */
    override fun isEnabled() = "com.appsflyer.adrevenue.AppsFlyerAdRevenue".classExists()
    override fun getTrackingType() = TrackingType.APPSFLYER_AD_REVENUE()
    override fun sendEvent(eventName: String, params: HashMap<String, Any?>?) { }
    override fun trackAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        eventRevenueCurrency: Currency,
        eventRevenue: Double,
        nonMandatory: Map<String, String>
    ) {
        // The copy leaves the caller's nonMandatory map untouched. The three added keys overwrite
        // any same-named entries, and revenue is stringified, so 0.25 becomes "0.25".
        val data = HashMap<String, Any?>(nonMandatory)
        data["MediationNetwork"] = mediationNetwork.name
        data["Currency"] = eventRevenueCurrency.currencyCode
        data["eventRevenue"] = eventRevenue.toString()
        // The monetization network name serves as the event name for sendLog.
        sendLog(monetizationNetwork, data, getTrackingType(), object: SendLogCallback() {
            override fun onEvent(eventName: String) {
                // The SDK receives the original arguments, not the augmented map, so the three
                // added keys appear only in the sendLog data.
                AppsFlyerAdRevenue.logAdRevenue(
                    monetizationNetwork,
                    mediationNetwork,
                    eventRevenueCurrency,
                    eventRevenue,
                    nonMandatory
                )
            }
        })
    }
}
