/*
 * Adds a view state on top of the diff-backed list adapter. The state can show the data rows, the
 * data rows plus one trailing load-more row, or a single loading, empty or error row. The row
 * count, view types, holder creation and binding all branch on that state, so setState changes it
 * and notifies in the same step once layout is idle. Binding a row near the end asks the listener
 * for the next page, at most once per list update, and addPage appends that page.
 */
package vng.com.sdk.internal.core.helper.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import vng.com.sdk.internal.core.helper.SdkConfig

abstract class PaginatableAdapter<Type : Any, VH : RecyclerView.ViewHolder>(
    private val listener: PaginationListener? = null,
    diff: DiffUtil.ItemCallback<Type>
) : DiffListAdapter<Type, VH>(diff) {

    companion object {
        const val NO_LOAD_OFFSET = -1
    }

    private var state: ViewState = ViewState.LOADING
    /**
     * Set by addPage; once it is false, maybeLoadMore no longer calls the listener.
     */
    private var hasMoreItems = true
    private var loadOffset = NO_LOAD_OFFSET

    interface PaginationListener {
        fun onLoadMore(view: View?, tag: String? = null)
    }

    abstract fun createDataViewHolder(parent: ViewGroup): VH
    abstract fun createLoadingViewHolder(parent: ViewGroup): VH
    abstract fun createErrorViewHolder(parent: ViewGroup): VH
    abstract fun createLoadMoreViewHolder(parent: ViewGroup): VH
    abstract fun createEmptyViewHolder(parent: ViewGroup): VH
    abstract fun bindDataViewHolder(holder: VH, data: Type)

    fun getDataCount() = items.size

    fun getListener(): PaginationListener? {
        return listener
    }

    fun setLoadOffset(offset: Int) {
        loadOffset = offset
    }

    /**
     * Equal states are ignored at once. Otherwise the previous state is read again when the
     * deferred block runs, so notifyStateChanged compares against whatever state was current at
     * that moment.
     */
    fun setState(newState: ViewState) {
        val old = state
        if (old == newState) return

        // The state, and so the item count, changes together with the notify, so both wait while
        // the layout is being computed.
        val attachedView = recyclerView
        if (attachedView == null) {
            state = newState
            return
        }
        attachedView.runWhenLayoutIdle {
            val prev = state
            state = newState
            notifyStateChanged(prev)
        }
    }

    private fun notifyStateChanged(oldState: ViewState) {
        when (oldState) {
            // Between DATA and LOAD_MORE only the slot after the last item comes or goes. With 10
            // items that is position 10. Any other change replaces the rows, so the whole list is
            // refreshed.
            ViewState.DATA -> if (state == ViewState.LOAD_MORE) notifyItemInserted(items.size) else notifyDataSetChanged()
            ViewState.LOAD_MORE -> if (state == ViewState.DATA) notifyItemRemoved(items.size) else notifyDataSetChanged()
            else -> notifyDataSetChanged()
        }
    }

    fun getState(): ViewState {
        return state
    }

    /**
     * Records whether another page exists before appending; when it is false, no further
     * onLoadMore call is made.
     */
    fun addPage(data: List<Type>, hasMoreItems: Boolean) {
        this.hasMoreItems = hasMoreItems
        addItems(data)
    }

    /**
     * LOAD_MORE adds one row after the data, and the other non-data states show exactly one row
     * whatever items holds. With 10 items, LOAD_MORE gives 11 rows.
     */
    override fun getItemCount(): Int {
        return when (state) {
            ViewState.DATA -> items.size
            ViewState.LOAD_MORE -> items.size + 1
            ViewState.LOADING,
            ViewState.EMPTY,
            ViewState.ERROR -> 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (state) {
            ViewState.DATA -> ViewState.DATA.code

            // Only the final position, equal to items.size, is the load-more row.
            ViewState.LOAD_MORE -> if (position < items.size) ViewState.DATA.code else ViewState.LOAD_MORE.code

            ViewState.LOADING -> ViewState.LOADING.code
            ViewState.EMPTY -> ViewState.EMPTY.code
            ViewState.ERROR -> ViewState.ERROR.code
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (state) {
            ViewState.DATA -> {
                bindDataViewHolder(holder, items[position])
                maybeLoadMore(position)
            }

            // The load-more row at position items.size is left unbound.
            ViewState.LOAD_MORE -> if (position < items.size) {
                bindDataViewHolder(holder, items[position])
                maybeLoadMore(position)
            }

            ViewState.LOADING,
            ViewState.EMPTY,
            ViewState.ERROR -> {
                // no-op
            }
        }
    }

    /**
     * viewType is one of the ViewState codes from getItemViewType, mapped back to choose the
     * factory.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val viewState = ViewState.fromCode(viewType)
        return when (viewState) {
            ViewState.DATA -> createDataViewHolder(parent)

            ViewState.LOAD_MORE -> createLoadMoreViewHolder(parent)

            ViewState.LOADING -> createLoadingViewHolder(parent)
            ViewState.EMPTY -> createEmptyViewHolder(parent)
            ViewState.ERROR -> createErrorViewHolder(parent)
        } as VH
    }

    /**
     * updateList clears updatesEnabled, so the first qualifying bind after each list change sets
     * it back and calls the listener, and later binds skip until the next update. The threshold is
     * half the effective offset from the end: with 20 items and an offset of 10, 20 - 10/2 = 15,
     * so positions 16 to 19 trigger it.
     */
    private fun maybeLoadMore(position: Int) {
        if (!updatesEnabled && hasMoreItems &&
            position > items.size - getEffectiveLoadOffset().div(2)
        ) {
            updatesEnabled = true
            listener?.onLoadMore(recyclerView)
        }
    }

    private fun getEffectiveLoadOffset(): Int {
        // Any offset at or below NO_LOAD_OFFSET falls back to SdkConfig.RETRY_LIMIT.
        return if (loadOffset <= NO_LOAD_OFFSET) SdkConfig.RETRY_LIMIT
        else loadOffset
    }
}
