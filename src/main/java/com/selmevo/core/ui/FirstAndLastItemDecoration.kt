/*
 * Adds leading spacing to the first adapter item and trailing spacing to the last: left and right
 * for horizontal lists, top and bottom for vertical ones. Middle items get nothing. getItemOffsets
 * classifies the view's position, then setSpacing runs only the setter for that class.
 */
package com.selmevo.core.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FirstAndLastItemDecoration(
    private val firstSpacingPx: Int,
    private val lastSpacingPx: Int,
    private val orientation: DecorationOrientation
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The first check wins, so a single-item list gets only the leading spacing; with no
        // adapter the item count is null, so only position 0 is padded.
        val position = when {
            parent.getChildAdapterPosition(view) == 0 -> Position.FIRST
            parent.getChildAdapterPosition(view) + 1 == parent.adapter?.itemCount -> Position.LAST
            else -> Position.MIDDLE
        }

        when (orientation) {
            DecorationOrientation.HORIZONTAL -> setSpacing(
                position, outRect,
                { it.left = firstSpacingPx },
                { it.right = lastSpacingPx }
            )
            DecorationOrientation.VERTICAL -> setSpacing(
                position, outRect,
                { it.top = firstSpacingPx },
                { it.bottom = lastSpacingPx }
            )
        }
    }

    private fun setSpacing(
        position: Position,
        rect: Rect,
        first: (r: Rect) -> Unit,
        last: (r: Rect) -> Unit
    ) {
        // MIDDLE leaves the rect untouched, so no offset is added.
        when (position) {
            Position.FIRST -> first(rect)
            Position.LAST -> last(rect)
            Position.MIDDLE -> {}
        }
    }

}
