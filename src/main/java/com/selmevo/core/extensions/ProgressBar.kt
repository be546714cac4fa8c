/*
 * Animates a ProgressBar's progress property from its current value to the target over the given
 * duration, 600 ms by default, slowing down toward the end.
 */
package com.selmevo.core.extensions

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar

/**
 * плавная анимация заполнения прогресса
 *
 * @param targetValue
 * @param duration
 */
fun ProgressBar.animateProgress(
    targetValue: Int,
    duration: Long = 600L
) {
    ObjectAnimator.ofInt(
        this, "progress",
        progress, targetValue
    ).apply {
        this.duration = duration
        interpolator = DecelerateInterpolator()
        start()
    }
}
