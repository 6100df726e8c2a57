/*
 * Local cache source whose subclasses load and store IPInfo, fetched through a CountryRequest.
 */
package vng.com.sdk.internal.core.domain.local

import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.domain.requests.CountryRequest

abstract class CountryLocalSource : LocalDataSource<IPInfo, CountryRequest>()
