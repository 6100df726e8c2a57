/*
 * IronSourceRequest carrying a list of IronAdapter values.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.IronAdapter

internal class IronSourceSetAdapterRequest(
    val ironAdapters: List<IronAdapter>
) : IronSourceRequest() {

}
