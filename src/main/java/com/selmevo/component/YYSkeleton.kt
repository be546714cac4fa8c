package com.selmevo.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.selmevo.theme.api.YamiTheme
import kotlin.math.max
import kotlin.math.min

/**
 * Shows a skeleton placeholder instead of the provided content when [loading] is true, it acts
 * like a [Box]
 *
 * @param loading controls whether the shimmer placeholder is shown instead of the passed content.
 * @param content The main Composable content to be displayed when loading is complete.
 */
@Composable
fun YYSkeleton(
    modifier: Modifier = Modifier,
    loading: Boolean = true,
    content: @Composable () -> Unit = {}
) {
    if (loading) {
        Box(
            modifier = modifier.shimmerEffect()
        )
    } else {
        content()
    }
}

/**
 * Draws an endlessly moving skeleton gradient across the bounds of the element.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }
    // Half of the larger side. It stays 0 until the first layout reports a size.
    val shimmerWidth = remember(key1 =  size.width) { max(size.width, size.height).toFloat()/2}
    val (startOffsetX, endOffsetX) = remember(key1 = shimmerWidth) {
        // Before the first layout the width is 0, so the gradient starts far off to the left and
        // nothing visible sweeps across.
        val startOffsetX: Float = if(shimmerWidth==0f) Int.MIN_VALUE.toFloat() else -2 * shimmerWidth
        // The sweep ends one shimmer width past the right edge, so the highlight fully leaves the
        // bounds before restarting.
        val endOffsetX: Float = size.width + shimmerWidth
        startOffsetX to endOffsetX
    }


    val transition = rememberInfiniteTransition()
    // Moves linearly from start to end once per second and then restarts.
    val startOffsetXAnimationLevel1 by transition.animateFloat(
        initialValue = startOffsetX,//TODO: use param.
        targetValue = endOffsetX,//TODO: use param.
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,//TODO: use param
                delayMillis =0,//TODO: use param
                easing = LinearEasing,//TODO: use param
            ),
        )
    )

    // Example: with shimmerWidth 100, the stops are 0, 0.05, 0.45, 0.55, 0.95, 1. The clamps keep
    // the first band within [0, 0.5] and the second within [0.5, 1], so the stops stay in
    // ascending order. A zero width gives an infinite ratio, and the clamps turn that into 0, 0,
    // 0.5, 0.5, 1, 1.
    val criticalArray = remember(key1 = shimmerWidth) {
        // 20dp relative to the shimmer width
        val shimmerWidthPercentage = 20.dp.value / shimmerWidth
        arrayOf(
            0.0f,
            max(0f, (0.5f * 0.5f) - shimmerWidthPercentage),
            min(0.5f, (0.5f * 0.5f) + shimmerWidthPercentage),
            max(0.5f, 0.75f - shimmerWidthPercentage),
            min(1f, 0.75f  + shimmerWidthPercentage),
            1.0f
        )
    }

    background(
        brush = Brush.linearGradient(
            colorStops = arrayOf(
                criticalArray[0] to YamiTheme.colors.otherSkeletonLight,
                criticalArray[1] to YamiTheme.colors.otherSkeletonLight,
                criticalArray[2] to YamiTheme.colors.otherSkeletonHeavy,
                criticalArray[3] to YamiTheme.colors.otherSkeletonHeavy,
                criticalArray[4] to YamiTheme.colors.otherSkeletonLight,
                criticalArray[5] to YamiTheme.colors.otherSkeletonLight,
            ),
            start = Offset(startOffsetXAnimationLevel1, 0F),
            end = Offset(startOffsetXAnimationLevel1 + 2 * shimmerWidth, shimmerWidth)
        )
    )
        .onGloballyPositioned {
            // A new size recomposes and refreshes the remembered width, offsets and stops.
            size = it.size
        }
}
