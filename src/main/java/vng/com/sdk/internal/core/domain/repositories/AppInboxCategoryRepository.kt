/*
 * Abstract repository on top of BaseRepository whose one suspending method turns an
 * ApolloAppInboxCategoryRequest into a Resource holding a List of ApolloAppInboxCategoryData.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxCategoryRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class AppInboxCategoryRepository : BaseRepository() {

    abstract suspend fun getAppInboxCategories(request: ApolloAppInboxCategoryRequest): Resource<List<ApolloAppInboxCategoryData>>
}
