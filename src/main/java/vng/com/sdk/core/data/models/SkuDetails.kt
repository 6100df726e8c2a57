package vng.com.sdk.core.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A store product: id, type, formatted price, price in micros, currency, title and description. */
@Parcelize
class SkuDetails(
    val sku: String,
    val type: String,
    val price: String,
    val priceAmountMicros: String,
    val currency: String,
    val title: String,
    val description: String,
) : Parcelable
