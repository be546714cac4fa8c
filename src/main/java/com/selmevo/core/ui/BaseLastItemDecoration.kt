/*
 * Adds trailing spacing on the right or bottom to the items in the last row or column of a list or
 * grid, with subclasses supplying the amount through spacing(). When the RecyclerView has no
 * adapter, no offset is set.
 */
package com.selmevo.core.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseLastItemDecoration(
    private val orientation: DecorationOrientation,
    private val spanCount: Int = 1
) : RecyclerView.ItemDecoration() {
    abstract fun spacing(): Int
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.itemCount?.run {
            // With 10 items and spanCount 3, 10 % 3 = 1 gives threshold 9, so only position 9 is
            // padded; with 9 items the threshold is 6, so positions 6 to 8 are padded.
            val threshold = this - lastItemsCount(this)
            if (parent.getChildAdapterPosition(view) >= threshold) {
                when (orientation) {
                    DecorationOrientation.HORIZONTAL -> outRect.right = spacing()
                    DecorationOrientation.VERTICAL -> outRect.bottom = spacing()
                }
            }
        }
    }

    // Items in the last row or column; a completely filled one counts as spanCount
    private fun lastItemsCount(itemsCount: Int) =
        (itemsCount % spanCount).run { if (this == 0) spanCount else this }
}
