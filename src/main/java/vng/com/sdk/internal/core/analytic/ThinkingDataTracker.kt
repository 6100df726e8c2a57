/*
 * Forwards events to ThinkingData's TDAnalytics, converting the parameter map to JSON, with no
 * state beyond the base tracker.
 */
package vng.com.sdk.internal.core.analytic

import cn.thinkingdata.analytics.TDAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.mapToJson

@Singleton
internal class ThinkingDataTracker @Inject constructor(
    gameInfo: GameInfo
) : BaseAnalyticsTracker(gameInfo) {

    /**
     * Enabled only when the TDAnalytics class is on the classpath.
     */
    override fun isEnabled(): Boolean {
        return "cn.thinkingdata.analytics.TDAnalytics".classExists()
    }

    override fun sendEvent(eventName: String, params: HashMap<String, Any?>?) {
        // Uses the static TDAnalytics API, so there is no instance to null-check here.
        TDAnalytics.track(eventName, params.mapToJson())
    }

    override fun getTrackingType(): TrackingType = TrackingType.THINKING_DATA()
}
