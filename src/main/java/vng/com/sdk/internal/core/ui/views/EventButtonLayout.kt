/*
 * Builds a floating event menu: a main button that toggles its expanded state, plus a row of child
 * buttons made from the shown children in ascending index order. setData sizes every button from
 * one dimension resource. It gives each child a bundled placeholder icon, then downloads the real
 * icon on an IO coroutine and swaps it in on the main thread. Tapping a child asks that child's
 * data for a URL and opens it through SdkCore's showPage.
 */
package vng.com.sdk.internal.core.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vng.com.sdk.R
import vng.com.sdk.databinding.EventButtonBinding
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.EventButtonChildData
import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.helper.extensions.dpToPx
import vng.com.sdk.internal.core.helper.extensions.readField
import vng.com.sdk.internal.core.helper.extensions.toBitmap
import vng.com.sdk.internal.core.helper.extensions.writeField
import vng.com.sdk.internal.core.ui.widgets.MovableFloatingActionButton

internal class EventButtonLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the inflated views to this layout, so the main button and
     * child row need no separate addView.
     */
    val binding = EventButtonBinding.inflate(LayoutInflater.from(context), this)

    fun setData(data: EventButtonData) {
        // One pixel size is shared by the main button, every child button, their icons and the
        // row's side margins.
        val size = context.resources.getDimension(R.dimen.sdk_vng_event_button).toInt()
        val smallMarginPx = 3.dpToPx()

        // If loading or converting the main icon throws, the main button is hidden; a null
        // drawable skips setup but leaves the button visible.
        runCatching<Bitmap?> {
            ContextCompat.getDrawable(context, R.drawable.sdk_button_vng)?.toBitmap(size, size)
        }.onSuccess { bitmap ->
            bitmap?.also {
                binding.floatingButton.apply {
                    // Set thủ công maxImageSize của impl qua reflection để icon có kích thước [size]
                    FloatingActionButton::class.java.readField("impl", this)
                        ?.let { impl -> impl.javaClass.writeField("maxImageSize", impl, size) }
                    customSize = size

                    setOnClickListener { view -> toggleExpanded(this, view) }
                    setImageBitmap(it)

                    setChildView(binding.lltChild)
                    scheduleFade(false, 0L)
                }
            }
        }.onFailure {
            binding.floatingButton.hide()
        }

        (binding.lltChild.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Both margins reserve one button width plus 3 dp, so the row clears the main button
            // on either side; for example, size 144 px and a dpToPx result of 9 give 153 px.
            leftMargin = size + smallMarginPx
        }
        (binding.lltChild.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            rightMargin = size + smallMarginPx
        }

        // Hidden children are dropped and the rest are ordered by index; children with a null or
        // blank image URL get no button.
        data.children.filter { it.show }.sortedWith(ChildOrderComparator()).forEach { child ->
            child.image?.also { url ->
                if (url.trim().isNotEmpty()) {
                    FloatingActionButton(context).run {
                        // Set thủ công maxImageSize (cả của impl) qua reflection để icon có kích thước [size]
                        FloatingActionButton::class.java.writeField("maxImageSize", this, size)

                        FloatingActionButton::class.java.readField("impl", this)
                            ?.let { impl -> impl.javaClass.writeField("maxImageSize", impl, size) }

                        // Gán giá trị tạm để đảm bảo không bị vỡ UI trong quá trình tải, hoặc trong trường hợp
                        // bị lỗi thì vẫn có thể hiển thị dạng này.
                        runCatching<Bitmap?> {
                            ContextCompat.getDrawable(context, R.drawable.sdk_button_web)?.toBitmap(size, size)
                        }.onSuccess {
                            it?.also {
                                setImageBitmap(it)
                            }
                        }

                        customSize = size

                        setOnClickListener { v -> onChildClick(child, v) }

                        val layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT
                        ).apply {
                            leftMargin = smallMarginPx
                            rightMargin = smallMarginPx
                        }

                        // Buttons are only appended, so a second setData call adds another set
                        // after the earlier ones.
                        binding.lltChild.addView(this, layoutParams)

                        // Opening, decoding and scaling run on the IO dispatcher, and the bitmap
                        // is set back on the main thread because views may only be changed there.
                        // Any exception is swallowed, which leaves the placeholder icon in place.
                        CoroutineScope(Dispatchers.IO).launch {
                            runCatching {
                                Bitmap.createScaledBitmap(
                                    BitmapFactory.decodeStream(URL(url).openConnection().getInputStream()),
                                    size, size, true
                                )
                            }.onSuccess { bitmap ->
                                CoroutineScope(Dispatchers.Main).launch {
                                    setImageBitmap(bitmap)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun toggleExpanded(fab: MovableFloatingActionButton, view: View) {
        fab.isExpanded = !fab.isExpanded
    }

    private fun onChildClick(data: EventButtonChildData, view: View) {
        // The child data resolves the URL itself and passes it to trackEvent.
        data.fetchCskhUrl(this::trackEvent)
    }

    private fun trackEvent(url: String) {
        // Opens the resolved URL through the SDK singleton, with null as the second argument.
        SdkCore.getInstance().showPage(url, null)
    }

    /**
     * sortedWith is stable, so children that share an index keep their input order.
     */
    class ChildOrderComparator : Comparator<EventButtonChildData> {
        override fun compare(o1: EventButtonChildData, o2: EventButtonChildData): Int {
            // Children are shown in ascending index order.
            return compareValues(o1.index, o2.index)
        }
    }
}
