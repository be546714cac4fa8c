/*
 * Assembles a full theme for one ThemeValue by having each token group (colors, fonts, sizes and
 * icons) build its own variant. This way every part of the resulting YamiTheme follows the same
 * light or night choice.
 */
package com.selmevo.theme.impl.utils

import androidx.compose.runtime.Stable

import com.selmevo.theme.api.Colors
import com.selmevo.theme.api.Fonts
import com.selmevo.theme.api.Icons
import com.selmevo.theme.api.Sizes
import com.selmevo.theme.api.YamiTheme
import com.selmevo.theme.impl.IconsImpl
import com.selmevo.theme.impl.ThemeValue

@Stable
internal data class YamiThemeImpl(
    override val color: Colors,
    override val font: Fonts,
    override val size: Sizes,
    override val icon: Icons
): YamiTheme {

    companion object {
        internal fun make(themeValue: ThemeValue): YamiTheme {
            return YamiThemeImpl(
                ColorsImpl.make(themeValue),
                FontsImpl.make(themeValue),
                SizesImpl.make(themeValue),
                IconsImpl.make(themeValue)
            )
        }
    }
}
