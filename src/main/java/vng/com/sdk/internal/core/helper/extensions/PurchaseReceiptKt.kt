/*
 * Builds the receipt requests sent for Play Billing purchases, one signed parameter map per
 * product, and offers helpers to test and join the product ids of purchases. buildReceiptParams
 * fills each map, then calls buildSignature on it. Signing must happen before the sig and userID
 * entries are added, because buildSignature joins every key already in the map.
 */
package vng.com.sdk.internal.core.helper.extensions

import com.android.billingclient.api.Purchase
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.nH

/**
 * A null purchase or a null product list yields false.
 */
internal fun Purchase?.containsProduct(itemId: String): Boolean =
    this?.products?.let { itemId in it } == true

internal fun Purchase?.joinProductIds(): String {
    val sb = StringBuilder()
    // Each id gets a trailing space, then trim drops the last one: "a", "b" gives "a b".
    this?.products?.forEach { sb.append("$it ") }
    return sb.toString().trim()
}

internal fun List<Purchase>?.containsProductIn(itemId: String): Boolean =
    this?.any { it.containsProduct(itemId) } == true

/**
 * No separator is added between purchases, so purchases with "a b" and "c" give "a bc".
 */
internal fun List<Purchase>?.joinAllProductIds(): String =
    this?.fold(StringBuilder()) { sb, p -> sb.append(p.joinProductIds()) }
        ?.toString() ?: ""


internal fun Purchase.buildReceiptParams(
    paymentInfo: PaymentInfo?,
    gameInfo: GameInfo,
    gameConfig: GameConfig
) : List<HashMap<String, Any?>>{
    // This comes from the purchase's account identifiers and may be null.
    val orderNumber = this.accountIdentifiers?.obfuscatedAccountId
    val paramsList = ArrayList<HashMap<String, Any?>>()

    // Each map carries its own timestamp, so products in one purchase can get different
    // signatures.
    this.products.forEach { productID ->
        val clientKey = paymentInfo?.clientKey
            ?.takeIf { it.isNotBlank() }
            ?: gameInfo.getPayment()?.clientKey

        val map = hashMapOf<String, Any?>(
            "receiptSign" to this.signature,
            "receipt" to this.originalJson,
            "purchaseToken" to this.purchaseToken,
            "clientKey" to clientKey,
            "orderNumber" to orderNumber,
            "version" to "1.0.1",
            "clientVersion" to SdkCore.getInstance().label,
            "paymentGatewayID" to "5",
            "productID" to productID,
            "lang" to gameConfig.languageTag,
            "ts" to System.currentTimeMillis().toString()
        )

        // At this point the map holds only the eleven entries above, so sig and userID are left
        // out of the signed text.
        val sig = map.buildSignature(paymentInfo, gameInfo)

        map["sig"] = sig
        map["userID"] = ""
        paramsList.add(map)
    }
    return paramsList
}

// Signs the values joined in key order; a configured hash key switches to the plain hash.
internal fun HashMap<String, Any?>.buildSignature(
    paymentInfo: PaymentInfo?,
    gameInfo: GameInfo
): String {
    // Keys sort case-sensitively, so receipt comes before receiptSign. A null value is appended as
    // the text null.
    val sigInput = this.keys
        .sorted()
        .fold(StringBuilder()) { acc, key ->
            acc.append(this[key])
        }
        .toString()

    // A non-blank key from the payment info wins; otherwise the game's payment key is used.
    val secretKey = paymentInfo?.secretKey
        ?.takeIf { it.isNotBlank() }
        ?: gameInfo.getPayment()?.secretKey
        ?: ""

    // A blank salt counts as none.
    val hashkeyConfig = gameInfo.getPayment()?.salt
        ?.takeIf { it.isNotBlank() }

    return if (hashkeyConfig != null) {
        nH.hashText(secretKey + hashkeyConfig + sigInput)
    } else {
        nH.signWithKey(secretKey, sigInput)
    }
}
