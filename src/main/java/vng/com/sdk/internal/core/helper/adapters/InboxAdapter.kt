/*
 * Shows paged inbox messages in a RecyclerView, with one holder for each list state supplied by
 * PaginatableAdapter. Only data rows get an ItemHolder with real binding. The loading, load-more
 * and empty rows use BaseHolder, whose bind does nothing. ItemHolder loads the logo with Glide,
 * fills time, title and text, styles unread messages, and reports clicks to the Listener.
 * ErrorHolder sends taps on its text to onRetry. getItemId gives data rows an id from the message
 * id and the footer row an id from the current state.
 */
package vng.com.sdk.internal.core.helper.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import vng.com.sdk.R
import vng.com.sdk.databinding.AppInboxItemBinding
import vng.com.sdk.databinding.ConstraintCardBinding
import vng.com.sdk.databinding.ConstraintPanelBinding
import vng.com.sdk.databinding.ConstraintRootBinding
import vng.com.sdk.databinding.ConstraintTextBinding
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.helper.extensions.formatDate

class InboxAdapter(
    private val clickListener: Listener? = null,
    diff: DiffUtil.ItemCallback<InAppMessageModel>
) : PaginatableAdapter<InAppMessageModel, InboxAdapter.BaseHolder>(clickListener, diff) {
    /**
     * Data rows get the same clickListener the adapter passed to PaginatableAdapter.
     */
    override fun createDataViewHolder(parent: ViewGroup): BaseHolder =
        ItemHolder(
            AppInboxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickListener
        )

    /**
     * Loading, load-more and empty rows are static layouts because BaseHolder.bind does nothing.
     */
    override fun createLoadingViewHolder(parent: ViewGroup): BaseHolder =
        BaseHolder(ConstraintCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun createLoadMoreViewHolder(parent: ViewGroup): BaseHolder =
        BaseHolder(
            ConstraintPanelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * The error row is the only non-data row wired to the listener, for retry.
     */
    override fun createErrorViewHolder(parent: ViewGroup): BaseHolder =
        ErrorHolder(
            ConstraintTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickListener
        )

    override fun createEmptyViewHolder(parent: ViewGroup): BaseHolder =
        BaseHolder(ConstraintRootBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Positions past the end of items are the single footer row. In ERROR state, for example, its
     * id is "footer_3".hashCode(), so the footer gets a new id whenever the state changes.
     */
    override fun getItemId(position: Int): Long {
        return if (position < items.size) {
            items[position].msgId.hashCode().toLong()
        }
        else {
            ("footer_${getState().code}".hashCode()).toLong()
        }
    }

    override fun bindDataViewHolder(holder: BaseHolder, data: InAppMessageModel) {
        holder.bind(data)
    }

    /**
     * Default bind is a no-op, so subclasses that need no data can skip overriding it.
     */
    open class BaseHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        open fun bind(data: InAppMessageModel) {

        }
    }

    class ItemHolder(
        val binding: AppInboxItemBinding,
        val listener: Listener?
    ) : BaseHolder(binding) {

        override fun bind(data: InAppMessageModel) {
            super.bind(data)
            binding.apply {
                // A missing, blank or whitespace-only logo skips loading and shows the placeholder.
                val logo = data.inbox?.logo
                if (logo != null && logo.trim().isNotEmpty()) {
                    Glide.with(imgLogo).load(logo).placeholder(R.drawable.sdk_ic_avt).circleCrop().into(imgLogo)
                }
                else {
                    // Clearing cancels any Glide request still pending from the item this recycled
                    // view showed before, so an old logo cannot replace the placeholder later.
                    Glide.with(imgLogo).clear(imgLogo)
                    imgLogo.setImageResource(R.drawable.sdk_ic_avt)
                }
                tvTime.text = data.createdAt.toLong().formatDate("dd/MM - HH:mm")
                tvTitle.text = data.inbox?.title
                tvDescription.text = data.inbox?.message
                root.context.let {
                    // A message with no inbox part is shown as read.
                    if (data.inbox != null && !data.inbox!!.isRead) {
                        val color = ContextCompat.getColor(it, R.color.sdk_white)
                        tvTime.setTextColor(color)
                        tvTitle.setTextColor(color)
                        tvDescription.setTextColor(color)
                        tvTitle.setTypeface(Typeface.DEFAULT_BOLD)
                    }
                    else {
                        val color = ContextCompat.getColor(it, R.color.sdk_login_form_description)
                        tvTime.setTextColor(color)
                        tvTitle.setTextColor(color)
                        tvDescription.setTextColor(color)
                        tvTitle.setTypeface(Typeface.DEFAULT)
                    }
                }
                // The unread dot follows the same condition as the bold white styling.
                imgUnRead.visibility = if (data.inbox != null && !data.inbox!!.isRead) View.VISIBLE else View.GONE
                // The handler is replaced on every bind, so a tap always reports the message
                // currently shown.
                itemView.setSafeClickListener {
                    listener?.onItemClick(data)
                }
            }
        }
    }

    open class ErrorHolder(val binding: ConstraintTextBinding, listener: Listener?) :
        BaseHolder(binding) {
        /**
         * The retry handler is set once at creation because it does not depend on the bound data.
         */
        init {
            binding.apply {
                text.setOnClickListener { listener?.onRetry() }
            }
        }
    }

    /**
     * Extends the pagination callbacks with retry from the error row and clicks on a message row.
     */
    interface Listener : PaginatableAdapter.PaginationListener {
        fun onRetry()

        fun onItemClick(item: InAppMessageModel)
    }
}
