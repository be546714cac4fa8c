/*
 * Draws nutrient cells inside a rounded outline with vertical dividers between them.
 * getItemOffsets pads every item on all sides, leaving room for the strokes. onDraw then paints,
 * beneath the items, a vertical line right of qualifying children and a rounded border around the
 * whole canvas, using the single Paint set up in init.
 */
package com.drarilix.ozdigital.drarilix.presentation.product

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class NutrientsItemDecoration(
    private val dividerColor: Int, private val dividerHeightPx: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    /**
     * Stroke style makes drawRoundRect outline rather than fill, and the stroke is as wide as the
     * offsets.
     */
    init {
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = dividerHeightPx.toFloat()
            color = dividerColor
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With equal insets, neighbours sit 2 × dividerHeightPx apart, e.g. 8px for 4px.
        outRect.set(dividerHeightPx, dividerHeightPx, dividerHeightPx, dividerHeightPx)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only children whose adapter position is below childCount - 1 get a line.
        parent.children.forEach { view ->
            if (position(view, parent) < parent.childCount - 1) {
                val v = view.right.toFloat()
                // A line at right + dividerHeightPx lands mid-gap and spans the canvas height.
                c.drawLine(
                    v + dividerHeightPx, 0f, v + dividerHeightPx, c.height.toFloat(), paint
                )
            }
        }
        c.drawRoundRect(
            0f,
            0f,
            c.width.toFloat(),
            c.height.toFloat(),
            20f,
            20f,
            paint
        )
    }

    /**
     * A view with no adapter position yields -1, which passes the check in onDraw.
     */
    private fun position(view: View, parent: RecyclerView): Int {
        return parent.getChildAdapterPosition(view)
    }
}
