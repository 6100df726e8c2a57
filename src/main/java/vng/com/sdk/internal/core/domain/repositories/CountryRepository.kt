/*
 * Abstract repository whose single suspending call maps a CountryRequest to a Resource that wraps
 * IPInfo.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.domain.requests.CountryRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class CountryRepository : BaseRepository() {

    abstract suspend fun getCountry(request: CountryRequest): Resource<IPInfo>
}
