/*
 * Receives the list of product details when loading them finishes.
 */
package vng.com.sdk.core.interfaces

import vng.com.sdk.core.data.models.SkuDetails

interface ProductListListener {
    fun onFinished(products: List<SkuDetails>)
}
