package vng.com.sdk.core.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The role that claims a pre-registration reward. */
@Parcelize
class RewardInfo(
    var userID: String? = null,
    var serverID: String? = null,
    var roleID: String? = null,
    var addInfo: String? = null,
) : Parcelable
