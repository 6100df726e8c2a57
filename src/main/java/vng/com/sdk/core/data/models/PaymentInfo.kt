package vng.com.sdk.core.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An in-app purchase the game asks for: who buys, which item, and the game's own transaction. */
@Parcelize
class PaymentInfo(
    var userID: String? = null,
    var serverID: String? = null,
    var roleID: String? = null,
    var addInfo: String? = null,
    var amount: Double = 0.0,
    var appTransID: String? = null,
    var itemID: String? = null,
    var itemDisplayName: String? = null,
    var clientKey: String? = null,
    var secretKey: String? = null,
) : Parcelable
