/*
 * Lists the named colours a theme must supply. YamiTheme exposes one instance through `color`, and
 * composables read it through `YamiTheme.colors`.
 */
package com.selmevo.theme.api

import androidx.compose.ui.graphics.Color

public interface Colors {

    public val colorPrimary: Color

    public val colorAccent: Color

    public val colorOnPrimary: Color

    public val colorOnSurface: Color

    public val backgroundTint: Color

    public val textColor: Color

    public val hintTextColor: Color

    public val drawableTint: Color

    public val colorSwitchThumbNormal: Color

    public val navigationBarColor: Color

    public val statusBarColor: Color

    public val itemSelectedBackground: Color

    public val itemUnselectedBackground: Color

    public val windowBackground: Color

    /**
     * The light and heavy skeleton colours form a pair, kept as two separate values.
     */
    public val otherSkeletonLight: Color

    public val otherSkeletonHeavy: Color

}
