/*
 * Lists the Dp values a theme supplies for general sizes, paddings, corner rounding and elevation.
 * Composables reach them through `YamiTheme.sizes`, and each implementation picks the actual
 * values.
 */
package com.selmevo.theme.api

import androidx.compose.ui.unit.Dp

public interface Sizes {

    public val size0: Dp

    public val size1: Dp

    public val size2: Dp

    public val size4: Dp

    public val size6: Dp

    public val size8: Dp

    public val size10: Dp

    public val size12: Dp

    public val size16: Dp

    public val size20: Dp

    public val size24: Dp

    public val size28: Dp

    public val size32: Dp

    public val size40: Dp

    public val size46: Dp

    public val size48: Dp

    public val size50: Dp

    public val size60: Dp

    public val size70: Dp

    /**
     * The padding and round groups are declared separately from the size group, so a theme can set
     * them independently.
     */
    public val padding1: Dp

    public val padding2: Dp

    public val padding4: Dp

    public val padding6: Dp

    public val padding8: Dp

    public val padding10: Dp

    public val padding12: Dp

    public val padding14: Dp

    public val padding16: Dp

    public val padding20: Dp

    public val padding46: Dp

    public val round1: Dp

    public val round2: Dp

    public val round4: Dp

    public val round6: Dp

    public val round8: Dp

    public val round10: Dp

    public val round12: Dp

    public val round16: Dp

    public val roundInfinity: Dp

    public val elevation10: Dp
}
