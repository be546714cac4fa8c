package com.drarilix.ozdigital.drarilix.utils

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet

/**
 * Shared-element transition between two screens of one bottom sheet: the shared view moves and
 * resizes from the old screen's bounds to the new one's, so the sheet grows or shrinks smoothly.
 */
class BottomSheetSharedTransition : TransitionSet() {
    init {
        ordering = ORDERING_TOGETHER
        addTransition(ChangeBounds())
        addTransition(ChangeTransform())
        addTransition(ChangeClipBounds())
        duration = 300L
        interpolator = FastOutSlowInInterpolator()
    }
}
