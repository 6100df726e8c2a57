/*
 * Drives a paged app inbox list. loadMessages either replays a shared in-memory cache or fetches
 * one page from the message use case using the Apollo token. Each Resource result it receives
 * becomes an adapter view state plus appended rows. The adapter calls back into this view model
 * for retry, load-more and item clicks, so the paging state in query and hasMore is shared between
 * those callbacks and loadMessages. A click emits the message on messageFlow and, for unread
 * messages, calls the read use case, then marks the row read and records tracking.
 */
package vng.com.sdk.internal.core.ui.fragments.appInbox.page

import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageReadUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageReadUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageUseCaseParam
import vng.com.sdk.internal.core.enums.TrackingType2
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.adapters.InboxAdapter
import vng.com.sdk.internal.core.helper.adapters.ViewState
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.notification.push.NotificationTracker
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

internal class AppInboxPageViewModel @Inject constructor(
    private val apolloAppInboxMessageUseCase: ApolloAppInboxMessageUseCase,
    private val apolloAppInboxMessageReadUseCase: ApolloAppInboxMessageReadUseCase
) : LoadingViewModel(), InboxAdapter.Listener {

    override fun isBlocking() = true

    override fun getPageSize() = 0

    //method backup cache
    companion object {
        /**
         * Shared by every instance through the companion; while it is non-null, loadMessages shows
         * these messages and makes no request, and nothing in this class assigns it.
         */
        @JvmStatic
        var cachedMessages: List<InAppMessageModel>? = null
    }

    /**
     * Cursor from the last successful page, passed back to fetch the next one; null asks for the
     * first page.
     */
    private var query: String? = null
    var categoryDescription: String? = null
    private var category = "all"
    private val pageSize = 10
    /**
     * Once a success reports no further pages, loadMessages without a cache does nothing until
     * onRetry sets this back to true.
     */
    private var hasMore = true

    /**
     * The view model is the adapter's listener, so clicks, retry and load-more from the list come
     * back to the override methods below.
     */
    val adapter = InboxAdapter(this, InboxDiff)

    private val messageEvents = MutableSharedFlow<InAppMessageModel>()
    val messageFlow = messageEvents.asSharedFlow()

    private val refreshEvents = MutableSharedFlow<Boolean>()
    val refreshFlow = refreshEvents.asSharedFlow()

    fun loadMessages() {
        //use cache
        if (cachedMessages != null) {
            // The cached list is treated as complete, so later load-more calls make no network
            // request.
            hasMore = false
            adapter.setState(ViewState.DATA)
            adapter.addPage(cachedMessages!!, false)
        } else if (hasMore)
            // The Apollo token is read once per call; if it is not known yet, filterNotNull drops
            // it and nothing loads.
            SdkCore.getInstance().contextHelperLazy
                .take(1)
                .filterNotNull()
                .transformLatest { apolloToken ->
                    emitAll(
                        apolloAppInboxMessageUseCase.execute(
                            ApolloAppInboxMessageUseCaseParam(
                                categoryDescription?.lowercase(), pageSize, category, query, apolloToken
                            )
                        )
                    )
                }.onEach {
                    // Each emitted result picks one state; for example, a loading result with 10
                    // rows already shown gives LOAD_MORE, and with no rows it stays LOADING.
                    var state = ViewState.LOADING
                    var items = emptyList<InAppMessageModel>()
                    if (it is Resource.LoadingResult && adapter.getDataCount() != 0)
                        state = ViewState.LOAD_MORE
                    if (it is Resource.SuccessResult) {
                        val data = ResourceFetcher.fetch(it)
                        query = data.cursor
                        hasMore = data.hasMore

                        // Example: a first page of 10 messages with hasMore true gives DATA and
                        // addPage(items, true) appends them. A later page with no messages and 10
                        // rows shown keeps DATA and appends nothing, while an empty first page
                        // gives EMPTY.
                        state = when {
                            data.lstMessages.isNullOrEmpty().not() -> {
                                items = data.lstMessages
                                ViewState.DATA
                            }
                            adapter.getDataCount() == 0 -> ViewState.EMPTY
                            else -> ViewState.DATA
                        }
                    }
                    // The three error kinds are logged the same way and show ERROR only when the
                    // list has no rows, so a failed next page keeps the rows already loaded.
                    if (it is Resource.ErrorResult) {
                        SdkLogger.error(SdkLogger.LogType.apolloAppInbox, it.errorDetail.buildMessage())
                        if (adapter.getDataCount() == 0)
                            state = ViewState.ERROR
                    }
                    if (it is Resource.ClientErrorResult) {
                        SdkLogger.error(SdkLogger.LogType.apolloAppInbox, it.errorDetail.buildMessage())
                        if (adapter.getDataCount() == 0)
                            state = ViewState.ERROR
                    }
                    if (it is Resource.ValidationErrorResult) {
                        SdkLogger.error(SdkLogger.LogType.apolloAppInbox, it.errorDetail.buildMessage())
                        if (adapter.getDataCount() == 0)
                            state = ViewState.ERROR
                    }
                    // A missing connection is not logged; with rows shown the state returns to
                    // DATA, otherwise it is ERROR.
                    if (it is Resource.NoInternetResult) {
                        state = if (adapter.getDataCount() == 0) ViewState.ERROR else ViewState.DATA
                    }
                    // The state is set before rows are appended, and addPage gets hasMore from
                    // this same result.
                    adapter.setState(state)
                    if (items.isNotEmpty())
                        adapter.addPage(items, hasMore)
                }.launchIn(viewModelScope)
    }

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // Read after super, so the restored category description is sent, lowercased, with the
        // next message request.
        categoryDescription = savedStateHandle["category_description"]
    }

    /**
     * The cursor and hasMore are reset and the adapter cleared before loading, so the request
     * starts from the first page and getDataCount() is 0 when states are chosen.
     */
    override fun onRetry() {
        query = null
        hasMore = true
        adapter.clear()
        loadMessages()
        // refreshFlow is emitted after the reload has been started; loadMessages only launches its
        // collection and does not wait for it.
        viewModelScope.launch {
            refreshEvents.emit(true)
        }
    }

    override fun onItemClick(item: InAppMessageModel) {
        viewModelScope.launch {
            // emitWhenSubscribed hands the clicked message to messageFlow collectors; the read
            // request below runs on its own.
            messageEvents.emitWhenSubscribed(item)
        }
        // The pair holds the token and the category list for the read request; mapNotNull drops it
        // for messages without inbox data or already read, so no request is made for them.
        SdkCore.getInstance().contextHelperLazy
            .take(1)
            .filterNotNull()
            .mapNotNull { apolloToken ->
                // only unread messages are marked as read
                item.inbox?.let { inboxModel ->
                    inboxModel.isRead.not().let { self -> if (self) inboxModel else null }
                        ?.let { value ->
                            apolloToken to mutableListOf("").apply {
                                if (value.category.isNullOrEmpty().not())
                                    addAll(value.category.orEmpty())
                            }
                        }
                }
            }.transformLatest {
                emitAll(
                    apolloAppInboxMessageReadUseCase.execute(
                        ApolloAppInboxMessageReadUseCaseParam(
                            it.second,
                            listOf(item.msgId),
                            it.first
                        )
                    )
                )
            }.onEach {
                // On success the in-memory message is flipped to read, a read event is tracked and
                // the adapter row is updated with the same object; other results are ignored.
                if (it is Resource.SuccessResult) {
                    val data = ResourceFetcher.fetch(it)
                    item.inbox?.isRead = true
                    // Tracking
                    NotificationTracker.notifyNotificationRead(TrackingType2.IN_APP, item.toMap())
                    adapter.addOrUpdateItem(item)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * The view and tag are not used; LOAD_MORE is set first, even when loadMessages then makes no
     * request because hasMore is false.
     */
    override fun onLoadMore(view: View?, tag: String?) {
        adapter.setState(ViewState.LOAD_MORE)
        loadMessages()
    }

    /**
     * Two rows show the same message when their ids match.
     */
    private object InboxDiff : DiffUtil.ItemCallback<InAppMessageModel>() {
        override fun areItemsTheSame(oldItem: InAppMessageModel, newItem: InAppMessageModel) =
            oldItem.msgId == newItem.msgId

        /**
         * Contents compare with equals on the whole model, so any field change, such as isRead,
         * counts as a different row.
         */
        override fun areContentsTheSame(oldItem: InAppMessageModel, newItem: InAppMessageModel) =
            oldItem == newItem
    }
}
