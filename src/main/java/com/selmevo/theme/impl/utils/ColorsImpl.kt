/*
 * Holds one theme's full set of sixteen colors as an immutable value that implements Colors, and
 * picks the palette for a ThemeValue. Code in the module calls make, which hands off to the light
 * or night builder in ColorsImplKt. Because it is a data class, two palettes with equal colors
 * compare equal.
 */
package com.selmevo.theme.impl.utils

import androidx.compose.ui.graphics.Color
import com.selmevo.theme.api.Colors
import com.selmevo.theme.impl.ThemeValue

data class ColorsImpl(
    override val colorPrimary: Color,
    override val colorOnPrimary: Color,
    override val colorAccent: Color,
    override val colorSwitchThumbNormal: Color,
    override val textColor: Color,
    override val statusBarColor: Color,
    override val navigationBarColor: Color,
    override val windowBackground: Color,
    override val backgroundTint: Color,
    override val colorOnSurface: Color,
    override val drawableTint: Color,
    override val hintTextColor: Color,
    override val itemSelectedBackground: Color,
    override val itemUnselectedBackground: Color,
    override val otherSkeletonLight: Color,
    override val otherSkeletonHeavy: Color
) : Colors {
    companion object {
        internal fun make(themeValue: ThemeValue): Colors =
            when (themeValue) {
                ThemeValue.LIGHT -> makeLightColors()
                ThemeValue.NIGHT -> makeNightColors()
            }
    }
}
