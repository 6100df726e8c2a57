/*
 * Builds a signed order body for a Play Store one-time product. createBody gathers payment,
 * product and locale fields. createSignature then joins their values in sorted-key order through
 * concatValues and passes that, with a secret key, to nH; the result is stored under sig.
 * Non-blank keys in PaymentInfo take precedence over those in the game's payment config.
 */
package vng.com.sdk.internal.core.domain.requests

import com.android.billingclient.api.ProductDetails
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.nH

class CreateOrderRequest(
    private val gameInfo: GameInfo,
    private val productDetails: ProductDetails,
    private val paymentInfo: PaymentInfo,
    private val gameConfig: GameConfig
) : PaymentRequest() {

    /**
     * secretKey prefers a non-blank PaymentInfo key, then the game payment key, then an empty
     * string. A non-blank salt selects nH.hashText on secretKey+salt+concat; otherwise
     * nH.signWithKey receives the key separately.
     */
    private fun createSignature(paymentInfo: PaymentInfo, params: HashMap<String, Any?>): String {
        val concat = concatValues(params)

        val secretKey =
            paymentInfo.secretKey?.takeIf { it.isNotBlank() } ?: gameInfo.getPayment()?.secretKey
            ?: ""

        val salt = gameInfo.getPayment()?.salt?.takeIf { it.isNotBlank() }

        return if (salt != null) {
            nH.hashText(secretKey + salt + concat)
        } else {
            nH.signWithKey(secretKey, concat)
        }
    }

    override fun createBody(): HashMap<String, Any?> {
        // Price micros are divided by one million. For example, 1990000 becomes 1.99 and the
        // amount string "1.99". 25000000000 gives 25000.0, which stripTrailingZeros and
        // toPlainString turn into "25000". Missing offer details give "0".
        val amountVnd =
            (productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros?.toDouble() ?: 0.0) / 1_000_000.0f
        val amountStr = amountVnd.toString().toBigDecimal().stripTrailingZeros().toPlainString()

        val params = hashMapOf<String, Any?>(
            "clientKey" to (paymentInfo.clientKey?.takeIf { it.isNotBlank() }
                ?: gameInfo.getPayment()?.clientKey),
            "userID" to paymentInfo.userID,
            "serverID" to paymentInfo.serverID,
            "roleID" to paymentInfo.roleID,
            "productID" to paymentInfo.itemID,
            "appTransID" to paymentInfo.appTransID,
            "addInfo" to paymentInfo.addInfo,
            "paymentGatewayID" to "5",
            "paymentPartnerID" to "google",
            "pmcID" to "playstore",
            "providerID" to "playstore",
            "amount" to amountStr,
            "country" to gameConfig.country?.countryCode,
            "currency" to (productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""),
            "version" to "1.0.0",
            "clientVersion" to SdkCore.getInstance().label,
            "ts" to System.currentTimeMillis().toString(),
            "lang" to gameConfig.languageTag
        )

        // sig is added only after the signature is built, so it is not part of its own
        // concatenated input.
        params["sig"] = createSignature(paymentInfo, params)
        return params
    }

    /**
     * Values are joined with no separator in ascending key order. A null value adds the text
     * "null".
     */
    private fun concatValues(params: HashMap<String, Any?>): String {
        val keys = params.keys.toMutableList()
        keys.sort() // tương đương TreeSet
        var res = ""
        for (k in keys) {
            res += params[k]
        }
        return res
    }
}
