package com.selmevo.core.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shared helper giving a view's adapter position for the decorations here.
 */
internal fun position(view: View, parent: RecyclerView): Int = parent.getChildAdapterPosition(view)
