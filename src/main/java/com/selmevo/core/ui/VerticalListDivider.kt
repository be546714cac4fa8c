/*
 * Paints a filled horizontal bar above or below each RecyclerView child for which the drawDivider
 * predicate returns true. onDraw walks only the children currently attached to the parent and
 * builds one rectangle per accepted child, using the item's edge, marginPx, dividerHeightPx and
 * offsetPx. getItemOffsets leaves outRect untouched, so the bars take no layout space and are
 * drawn before the item views.
 */
package com.selmevo.core.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class VerticalListDivider(
    private val dividerHeightPx: Int,
    @ColorInt private val dividerColor: Int,
    private val drawDivider: (position: Int) -> Boolean,
    private val direction: Direction,
    private val marginPx: Int, //margin in pixels
    private val offsetPx: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * A single shared Paint is built once from dividerColor, so every bar has the same color.
     */
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        color = dividerColor
    }

    /**
     * Adds no spacing, so any room for a bar must already exist between items.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (view in parent.children) {
            val position = position(view, parent)
            // The predicate gets the value that position(view, parent) returns for this child, so
            // callers can skip particular items.
            if (drawDivider(position)) {
                val left = when (direction) {
                    Direction.TOP, Direction.BOTTOM -> offsetPx.toFloat()
                    Direction.LEFT, Direction.RIGHT -> 0f
                }
                val top = when (direction) {
                    // For TOP, a view whose top is 100 with marginPx 4 and dividerHeightPx 2 gives
                    // a bar from 94 to 96, ending marginPx above the item.
                    Direction.TOP -> view.top.toFloat() - marginPx - dividerHeightPx
                    Direction.LEFT, Direction.RIGHT -> 0f
                    // For BOTTOM, a view whose bottom is 200 with the same values gives a bar from
                    // 204 to 206.
                    Direction.BOTTOM -> view.bottom.toFloat() + marginPx
                }
                val right = when (direction) {
                    // The bar is inset by offsetPx on both sides. With a width of 1080 and
                    // offsetPx 16 it spans 16 to 1064.
                    Direction.TOP, Direction.BOTTOM -> canvas.width.toFloat() - offsetPx
                    Direction.LEFT, Direction.RIGHT -> 0f
                }
                val bottom = when (direction) {
                    Direction.TOP -> top + dividerHeightPx
                    Direction.BOTTOM -> top + dividerHeightPx
                    Direction.LEFT, Direction.RIGHT -> 0f
                }
                canvas.drawRect(left, top, right, bottom, paint)
            }
        }
    }
}
