/*
 * Applies per-side spacing given in dp, converted to pixels through each view, but only to items
 * whose adapter position the drawSpacing predicate accepts. Rejected items get no offset from this
 * decoration.
 */
package com.selmevo.core.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selmevo.core.extensions.pxFromDp

class CustomItemDecoration(
    private val spacingDp: SpacingDp,
    private val drawSpacing: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // The predicate gets the raw adapter position, which is -1 (NO_POSITION) while the view
        // has none.
        if (!drawSpacing(parent.getChildAdapterPosition(view))) {
            return
        }
        outRect.left = spacingDp.left.dpToPx(view)
        outRect.top = spacingDp.top.dpToPx(view)
        outRect.right = spacingDp.right.dpToPx(view)
        outRect.bottom = spacingDp.bottom.dpToPx(view)

    }

    private fun Int.dpToPx(view: View): Int {
        return view.pxFromDp(this)
    }
}
