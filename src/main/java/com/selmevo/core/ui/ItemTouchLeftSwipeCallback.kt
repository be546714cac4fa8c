/*
 * An ItemTouchHelper callback for left swipes only, with dragging turned off. Each position is
 * checked against canSwipe before a swipe can start, and a finished swipe reports the position to
 * onSwipe. While the item moves, the strip it uncovers on the right is filled with the background
 * color, and the icon is drawn centered vertically at the right edge.
 */
package com.selmevo.core.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe to the left with a colored background and an icon at the right edge of the item.
 */
class ItemTouchLeftSwipeCallback(
    context: Context,
    @DrawableRes drawable: Int,
    @ColorRes backgroundColor: Int,
    private val canSwipe: (Int) -> Boolean,
    private val onSwipe: (Int) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val icon = ContextCompat.getDrawable(context, drawable)
    private val background = ColorDrawable(ContextCompat.getColor(context, backgroundColor))

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Items with no adapter position read NO_POSITION and cannot be swiped; for the others,
        // canSwipe decides.
        val position = viewHolder.bindingAdapterPosition
        return if (position != RecyclerView.NO_POSITION && canSwipe(position)) {
            super.getSwipeDirs(recyclerView, viewHolder)
        } else 0
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwipe(viewHolder.bindingAdapterPosition)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val item = viewHolder.itemView
        if (dX < 0) {
            // The strip runs from the item's moved right edge to its original right edge. A swipe
            // of dX = -120 on an item ending at 1080 paints from 960 to 1080.
            background.setBounds(item.right + dX.toInt(), item.top, item.right, item.bottom)
            background.draw(c)
            icon?.let {
                // The same margin is used from the top and from the right edge. A 56 px item with
                // a 24 px icon gives 16 px on each side.
                val margin = (item.height - it.intrinsicHeight) / 2
                val top = item.top + margin
                it.setBounds(item.right - margin - it.intrinsicWidth, top, item.right - margin, top + it.intrinsicHeight)
                it.draw(c)
            }
        }
        // Super applies the dX translation to the item, which is then drawn over the background
        // painted here.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
