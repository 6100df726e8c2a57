/*
 * Abstract BaseRepository subclass whose suspending translate accepts any ITranslateRequest
 * implementation and returns a String in a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.domain.requests.ITranslateRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class TranslateRepository : BaseRepository() {

    abstract suspend fun translate(request: ITranslateRequest): Resource<String>
}
