/*
 * Spaces grid items so that outer edges and the gaps between neighbours come out even. Each side
 * gets the full spacing on the grid's outer edge and half of it inside, so two adjacent halves
 * make one full gap. Span positions come from the supplied SpanSizeLookup, which must match the
 * layout manager's span setup and spanCount.
 */
package com.selmevo.core.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EqualItemDecoration(
    private val orientation: DecorationOrientation,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup,
    private val spanCount: Int,
    private val spacingPx: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Integer division: a spacing of 5 gives 2, making inner gaps 4 px against 5 px outer edges.
     */
    private val halfSpacingPx = spacingPx / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = spacing(view, parent, Direction.TOP)
        outRect.bottom = spacing(view, parent, Direction.BOTTOM)
        outRect.left = spacing(view, parent, Direction.LEFT)
        outRect.right = spacing(view, parent, Direction.RIGHT)
    }

    private fun spacing(view: View, parent: RecyclerView, direction: Direction): Int {
        val position = position(view, parent)
        val spanSize = spanSizeLookup.getSpanSize(position)
        val spanIndex = spanSizeLookup.getSpanIndex(position, spanCount)
        val spanGroupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount)
        val isFullSpan = spanSize == spanCount
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1

        // A full-span item touches both cross-axis edges; for spanCount 3, spanIndex 0 is the
        // start and 2 is the end.
        val isStart = isFullSpan || spanIndex % spanCount == 0
        val isEnd = isFullSpan || spanIndex % spanCount == spanCount - 1
        val isFirstGroup = spanGroupIndex == 0
        // Counts one span per item: with 8 items and spanCount 3, lastPosition 7 gives 7 - 1 = 6,
        // so positions 6 and 7 get full trailing spacing.
        val isInLastGroup = position >= lastPosition - (lastPosition % spanCount)

        // Horizontal grids stack spans vertically, so top and bottom follow the span index and
        // left and right follow the group; vertical grids swap these.
        val isFullSpacing = when (orientation) {
            DecorationOrientation.HORIZONTAL -> when (direction) {
                Direction.TOP -> isStart
                Direction.BOTTOM -> isEnd
                Direction.LEFT -> isFirstGroup
                Direction.RIGHT -> isInLastGroup
            }

            DecorationOrientation.VERTICAL -> when (direction) {
                Direction.TOP -> isFirstGroup
                Direction.BOTTOM -> isInLastGroup
                Direction.LEFT -> isStart
                Direction.RIGHT -> isEnd
            }
        }
        return spacing(isFullSpacing)
    }

    private fun spacing(isFullSpacing: Boolean) = if (isFullSpacing) spacingPx else halfSpacingPx

}
