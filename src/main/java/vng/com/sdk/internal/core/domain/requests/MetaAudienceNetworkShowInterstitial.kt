/*
 * Holds the placement ID and the activity used to show an interstitial ad.
 */
package vng.com.sdk.internal.core.domain.requests

import android.app.Activity

class MetaAudienceNetworkShowInterstitial(
    val placementId: String,
    val activity: Activity
) : MetaAudienceNetworkRequest()
