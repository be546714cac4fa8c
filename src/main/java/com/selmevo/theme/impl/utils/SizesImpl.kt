/*
 * Builds the theme's dp size tokens for a ThemeValue. SizesImpl is filled positionally, so each
 * argument's place must match the constructor order: sizes, then paddings, then corner radii, then
 * elevation. Night reuses the light values, and make picks the builder.
 */
package com.selmevo.theme.impl.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.selmevo.theme.api.Sizes
import com.selmevo.theme.impl.ThemeValue

/**
 * Each value matches the number in its property name, for example size46 gets 46.dp and padding14
 * gets 14.dp. The one exception is roundInfinity, which gets Int.MAX_VALUE.dp.
 */
internal fun makeLightSizes(): Sizes = SizesImpl(
    0.dp, 1.dp, 2.dp, 4.dp, 6.dp,
    8.dp, 10.dp, 12.dp, 16.dp, 20.dp,
    24.dp, 28.dp, 32.dp, 40.dp, 46.dp,
    48.dp, 50.dp, 60.dp, 70.dp,
    1.dp, 2.dp, 4.dp, 6.dp, 8.dp,
    10.dp, 12.dp, 14.dp, 16.dp, 20.dp,
    46.dp,
    1.dp, 2.dp, 4.dp, 6.dp, 8.dp,
    10.dp, 12.dp, 16.dp, Int.MAX_VALUE.dp,
    10.dp
)

/**
 * Returns a fresh instance that equals the light one, since SizesImpl is a data class.
 */
internal fun makeNightSizes(): Sizes = makeLightSizes()

/**
 * The theme's dp tokens, in the order Sizes declares them.
 */
internal data class SizesImpl(
    override val size0: Dp,
    override val size1: Dp,
    override val size2: Dp,
    override val size4: Dp,
    override val size6: Dp,
    override val size8: Dp,
    override val size10: Dp,
    override val size12: Dp,
    override val size16: Dp,
    override val size20: Dp,
    override val size24: Dp,
    override val size28: Dp,
    override val size32: Dp,
    override val size40: Dp,
    override val size46: Dp,
    override val size48: Dp,
    override val size50: Dp,
    override val size60: Dp,
    override val size70: Dp,
    override val padding1: Dp,
    override val padding2: Dp,
    override val padding4: Dp,
    override val padding6: Dp,
    override val padding8: Dp,
    override val padding10: Dp,
    override val padding12: Dp,
    override val padding14: Dp,
    override val padding16: Dp,
    override val padding20: Dp,
    override val padding46: Dp,
    override val round1: Dp,
    override val round2: Dp,
    override val round4: Dp,
    override val round6: Dp,
    override val round8: Dp,
    override val round10: Dp,
    override val round12: Dp,
    override val round16: Dp,
    override val roundInfinity: Dp,
    override val elevation10: Dp
) : Sizes {
    companion object {
        /**
         * The when has no else branch, so it compiles only while LIGHT and NIGHT cover every
         * ThemeValue.
         */
        internal fun make(themeValue: ThemeValue): Sizes =
            when (themeValue) {
                ThemeValue.LIGHT -> makeLightSizes()
                ThemeValue.NIGHT -> makeNightSizes()
            }
    }
}
