/*
 * Pads each row of a RecyclerView at its bottom by a fixed number of dp.
 */
package vng.com.sdk.internal.core.helper.itemDecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import vng.com.sdk.internal.core.helper.extensions.dpToPx

/**
 * Leaves a gap of [spacingDp] below every row of a list.
 */
class SpacingItemDecoration(private val spacingDp: Int = 8) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom offset is set, so the last row also gets the gap and nothing is added
        // above the first row. The dp value is converted to pixels on every layout pass.
        outRect.bottom = spacingDp.dpToPx()
    }
}
