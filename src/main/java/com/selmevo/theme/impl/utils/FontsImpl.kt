/*
 * Builds the theme's text styles as a Fonts value for a given ThemeValue. makeLightFonts fills
 * FontsImpl with nine FontSetting entries named by design role, and makeNightFonts returns the
 * same result. FontsImpl then exposes each entry under the name the Fonts interface asks for.
 * Callers go through FontsImpl.make, which picks the builder for the theme.
 */
package com.selmevo.theme.impl.utils

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.selmevo.theme.api.Fonts
import com.selmevo.theme.api.utils.FontSetting
import com.selmevo.theme.impl.ThemeValue

/**
 * The fonts setting for the light theme.
 *
 * @return [Fonts]
 */
internal fun makeLightFonts(): Fonts {
    // Every entry uses FontStyle.Normal, and sizes run from 12 sp (strong, small) to 32 sp
    // (headline), so weight and family are what mostly set entries apart.
    return FontsImpl(
        body = FontSetting(
            fontSize = 16.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default
        ),
        monoSpace = FontSetting(
            fontSize = 16.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Monospace
        ),
        subheadline = FontSetting(
            fontSize = 18.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default
        ),
        headline = FontSetting(
            fontSize = 32.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.ExtraLight,
            fontFamily = FontFamily.Default
        ),
        normal = FontSetting(
            fontSize = 16.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Light,
            fontFamily = FontFamily.Default
        ),
        strong = FontSetting(
            fontSize = 12.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Black,
            fontFamily = FontFamily.Default
        ),
        small = FontSetting(
            fontSize = 12.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Light,
            fontFamily = FontFamily.Default
        ),
        inputField = FontSetting(
            fontSize = 16.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Default
        ),
        tab = FontSetting(
            fontSize = 14.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Default
        )
    )
}

/**
 * The fonts setting for the night (dark) theme.
 *
 * @return [Fonts]
 */
internal fun makeNightFonts() = makeLightFonts()

/**
 * The theme's text styles; the constructor takes them by their role in the design.
 */
internal data class FontsImpl(
    val body: FontSetting,
    val monoSpace: FontSetting,
    val subheadline: FontSetting,
    val headline: FontSetting,
    val normal: FontSetting,
    val strong: FontSetting,
    val small: FontSetting,
    val inputField: FontSetting,
    val tab: FontSetting
) : Fonts {
    // These getters have no backing field, so the data class's equals, copy and toString see only
    // the constructor values; changing a constructor argument changes what these properties
    // return, e.g. title gives 18 sp Bold via subheadline.
    override val title: FontSetting get() = subheadline
    override val smallTitle: FontSetting get() = strong
    override val text: FontSetting get() = body
    override val smallInfo: FontSetting get() = small
    override val h1: FontSetting get() = headline
    override val placeholder: FontSetting get() = normal
    // Each of the nine constructor values backs exactly one interface property, so link shows the
    // 14 sp SemiBold tab style and button the 16 sp SemiBold input-field style.
    override val link: FontSetting get() = tab
    override val button: FontSetting get() = inputField
    override val monospace: FontSetting get() = monoSpace

    companion object {
        /**
         * The when is an expression with no else branch, so a new ThemeValue case will not compile
         * here until it is given a branch.
         */
        internal fun make(themeValue: ThemeValue): Fonts =
            when (themeValue) {
                ThemeValue.LIGHT -> makeLightFonts()
                // NIGHT builds a fresh instance equal to the LIGHT result, because makeNightFonts
                // only calls makeLightFonts.
                ThemeValue.NIGHT -> makeNightFonts()
            }
    }
}
