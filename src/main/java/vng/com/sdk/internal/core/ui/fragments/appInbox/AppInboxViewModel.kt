/*
 * Loads the app-inbox categories with their message counts and publishes them on a shared flow,
 * each paired with the caller's isFirstLoad flag. If AppInboxPageViewModel holds cached messages,
 * a single "all" entry is built from that list locally. Otherwise the first non-null value of the
 * SDK core's contextHelperLazy is passed to both use cases, and their results are combined. A
 * non-success result from either is forwarded as it is. On success, an "all" entry with the
 * overall totals is put first, followed by each category with its matching counts.
 */
package vng.com.sdk.internal.core.ui.fragments.appInbox

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.R
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxCategoryUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxCategoryUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCaseParam
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.ui.base.LoadingViewModel
import vng.com.sdk.internal.core.ui.fragments.appInbox.page.AppInboxPageViewModel

class AppInboxViewModel @Inject constructor(
    private val apolloAppInboxCategoryUseCase: ApolloAppInboxCategoryUseCase,
    private val apolloAppInboxCountUseCase: ApolloMessageCountUseCase,
) : LoadingViewModel() {

    var pagerAdapter: FragmentStateAdapter? = null

    /**
     * Every emission is a pair of the isFirstLoad flag and a resource. A default MutableSharedFlow
     * keeps no replay, so a collector that starts later sees only later emissions.
     */
    private val _sharedFlow = MutableSharedFlow<Pair<Boolean, Resource<Any>>>()
    val sharedFlow: SharedFlow<Pair<Boolean, Resource<Any>>> = _sharedFlow.asSharedFlow()

    /**
     * This only calls the base class; the class restores no state of its own.
     */
    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
    }

    /**
     * isFirstLoad never chooses a path; it only tags what is emitted. Each call launches a new
     * collection in viewModelScope and does not cancel earlier ones.
     */
    fun loadInbox(isFirstLoad: Boolean = false) {
        // Cached messages are shown as a single "all" category without querying the server
        AppInboxPageViewModel.cachedMessages?.let { list ->
            viewModelScope.launch {
                // For example, 5 cached messages with 2 whose inbox.isRead is false give total 5
                // and unread 2. A message with a null inbox counts as read, because null == false
                // is false.
                val resource = Resource.SuccessResult<Any>(
                    1,
                    "",
                    listOf(
                        ApolloAppInboxCategoryData(
                            "",
                            description = R.string.sdk_all.getResourceString(),
                            total = list.size,
                            unread = list.count { it.inbox?.isRead == false }
                        )
                    )
                )
                _sharedFlow.emitWhenSubscribed(Pair(isFirstLoad, resource))
            }
            // The early return keeps the server queries from running while a cache exists.
            return
        }

        // take(1) runs before filterNotNull, so only the first value counts. If that value is
        // null, nothing is emitted and the flow completes.
        SdkCore.getInstance().contextHelperLazy
            .take(1)
            .filterNotNull()
            .transformLatest { category ->
                emitAll(
                    combine(
                        apolloAppInboxCategoryUseCase.execute(
                            ApolloAppInboxCategoryUseCaseParam(category)
                        ),
                        apolloAppInboxCountUseCase.execute(
                            ApolloMessageCountUseCaseParam(category)
                        )
                    ) { categoryResource, countResource ->
                        if (categoryResource !is Resource.SuccessResult) {
                            // The category result is checked first, so its error or loading state
                            // wins when both use cases fail.
                            categoryResource
                        } else if (countResource !is Resource.SuccessResult) {
                            countResource
                        } else {

                            val categoryData = ResourceFetcher.fetch(categoryResource)

                            // Counts are matched by the category field, and the first match is
                            // used. A category with no count entry keeps its own totals, and count
                            // entries with no matching category are dropped. For example,
                            // categories A and B with counts only for A (3, 1) give [all, A(3, 1),
                            // B unchanged].
                            val countData = ResourceFetcher.fetch(countResource)

                            // Prepend the "all" category and apply per-category counts
                            val data = listOf(
                                ApolloAppInboxCategoryData(
                                    "",
                                    description = R.string.sdk_all.getResourceString(),
                                    total = countData.total,
                                    unread = countData.unread
                                )
                            ) + categoryData.map { categoryItem ->
                                countData.category?.firstOrNull { item ->
                                    item.category == categoryItem.category
                                }?.let { countItem ->
                                    categoryItem.copy(
                                        total = countItem.total,
                                        unread = countItem.unread
                                    )
                                } ?: categoryItem
                            }

                            // The 1 and "" are the same arguments the cached path passes.
                            val finalResource = Resource.SuccessResult(
                                1,
                                "",
                                data
                            )

                            finalResource
                        }
                    }
                )
            }.onEach { resource ->
                _sharedFlow.emitWhenSubscribed(Pair(isFirstLoad, resource))
            }.launchIn(viewModelScope)

    }

    /**
     * This view model returns a page size of 0.
     */
    override fun getPageSize(): Int = 0

}
