package vng.com.sdk.internal.core.helper.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps its own item list and turns every list change into RecyclerView updates with DiffUtil,
 * using the supplied item callback.
 */
abstract class DiffListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    val items = mutableListOf<T>()
    var updatesEnabled = true
    var recyclerView: RecyclerView? = null

    fun getItem(position: Int): T {
        return items[position]
    }

    override fun getItemCount() = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    // Runs the block now, or retries later while the RecyclerView is computing its layout
    fun RecyclerView.runWhenLayoutIdle(block: () -> Unit) {
        // Retries every 500 ms until the layout pass is over. When the layout is idle, the block
        // runs at once on the caller's thread.
        if (isComputingLayout) {
            postDelayed({ runWhenLayoutIdle(block) }, 500)
        } else {
            block.invoke()
        }
    }

    fun removeItem(position: Int) {
        // Positions outside the list are ignored without error.
        if (position in items.indices) { // Ensure valid index
            val newItems = items.toMutableList().apply { removeAt(position) }
            updateList(newItems)
        }
    }

    fun clear() {
        updateList(emptyList())
    }

    fun addItems(data: List<T>) {
        updateList(items + data)
    }

    fun addOrUpdateItem(item: T) {
        // Matching uses equals(), not diffCallback. A match only refreshes that row; the stored
        // item is not replaced.
        if (items.contains(item)) {
            val index = items.indexOf(item)
            notifyItemChanged(index)
        } else {
            updateList(items + item)
        }
    }

    /**
     * Clearing updatesEnabled lets the next bind that qualifies in
     * PaginatableAdapter.maybeLoadMore request another page.
     */
    private fun updateList(newList: List<T>) {
        updatesEnabled = false
        // The diff compares a snapshot of items with newList. items is replaced together with
        // the dispatch, so both wait while the layout is being computed.
        val attachedView = recyclerView
        if (attachedView == null) {
            // While detached, recyclerView is null and no update is dispatched; items simply
            // takes the new list.
            items.clear()
            items.addAll(newList)
            return
        }
        attachedView.runWhenLayoutIdle {
            val oldList = items.toList() // Create a safe copy
            val diffCallbackInner = DiffCallback(oldList, newList)
            val diffResult = DiffUtil.calculateDiff(diffCallbackInner)

            items.clear()
            items.addAll(newList)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    private inner class DiffCallback(
        private val oldList: List<T>,
        private val newList: List<T>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return diffCallback.areItemsTheSame(
                oldList[oldItemPosition],
                newList[newItemPosition]
            )
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return diffCallback.areContentsTheSame(
                oldList[oldItemPosition],
                newList[newItemPosition]
            )
        }
    }
}
