/*
 * Pads both sides of each accepted item along the orientation (left and right when horizontal, top
 * and bottom when vertical) by the dp amount. Adjacent items are therefore separated by twice that
 * spacing.
 */
package com.selmevo.core.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selmevo.core.extensions.dpToPx

class OrientationMatchingItemDecoration(
    private val spacingDp: Int,
    private val orientation: DecorationOrientation,
    private val drawSpacing: (Int) -> Boolean = { true }
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The conversion uses each view's context and runs on every call, before the predicate
        // check.
        val spacingPx = spacingDp.dpToPx(view.context)
        // The predicate may receive -1 for views without an adapter position; the default accepts
        // every item.
        if (!drawSpacing(position(view, parent))) {
            return
        }
        when (orientation) {
            DecorationOrientation.HORIZONTAL -> {
                outRect.left = spacingPx
                outRect.right = spacingPx
            }
            DecorationOrientation.VERTICAL -> {
                outRect.top = spacingPx
                outRect.bottom = spacingPx
            }
        }
    }
}
