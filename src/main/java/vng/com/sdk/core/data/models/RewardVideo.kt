package vng.com.sdk.core.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The rewarded video placement to show. */
@Parcelize
class RewardVideo(
    val placementName: String,
    val trackNetworkState: Boolean = false,
) : Parcelable
