/*
 * Defines the raw color constants and the two builders that turn them into light and night
 * palettes. Each builder returns a new ColorsImpl on every call and fills all sixteen slots from
 * the private constants or from inline literals. ColorsImpl.make chooses which builder runs.
 */
package com.selmevo.theme.impl.utils

import androidx.compose.ui.graphics.Color
import com.selmevo.theme.api.Colors

/**
 * gray_dark and grayDark hold the same value, and only gray_dark is used by the night palette.
 */
private val gray_dark = Color(0xFF333F48)
private val dark = Color(0xFF161616)
private val dark_outer = Color(0xFF414A50)
private val white_translucent_80 = Color(0xCCFFFFFF)
private val grayLight = Color(0xFFB0B8BD)
private val gray = Color(0xFF848E95)
private val grayDark = Color(0xFF333F48)
private val green = Color(0xFF6AD6B4)
private val greenLight = Color(0xFF95E4CB)
private val blueLight = Color(0xFFF1F7F9)
private val greenDisabled = Color(0xFFEBF3F5)
private val black = Color(0xFF191919)
private val white = Color(0xFFffffff)
private val whiteDark = Color(0xFFF5F9FA)
private val accent = Color(0xFF38B49C)
private val transparent = Color(0x00000000)
private val drawableTint = Color(0xFFA3B1BB)
/**
 * hintText is an alias, not a separate value, so changing gray also changes the light hint color.
 * The night palette uses gray directly, so both themes share one hint color.
 */
private val hintText = gray
private val itemSelectedBackground = Color(0xFFE6F2F0)
private val itemUnselectedBackground = Color(0x8025303B)

internal fun makeLightColors(): Colors =
    ColorsImpl(
        colorPrimary = green,
        colorOnPrimary = white,
        colorAccent = accent,
        colorSwitchThumbNormal = greenDisabled,
        textColor = black,
        statusBarColor = white,
        navigationBarColor = white,
        windowBackground = whiteDark,
        backgroundTint = blueLight,
        colorOnSurface = black,
        drawableTint = drawableTint,
        hintTextColor = hintText,
        itemSelectedBackground = itemSelectedBackground,
        itemUnselectedBackground = itemUnselectedBackground,
        otherSkeletonHeavy = Color(0x33FFFFFF),
        otherSkeletonLight = Color(0x26D1DDE5)
    )

internal fun makeNightColors(): Colors =
    ColorsImpl(
        colorPrimary = green,
        colorOnPrimary = black,
        colorAccent = accent,
        colorSwitchThumbNormal = gray_dark,
        textColor = white,
        statusBarColor = dark,
        navigationBarColor = dark,
        windowBackground = dark_outer,
        backgroundTint = gray_dark,
        colorOnSurface = white,
        drawableTint = white_translucent_80,
        hintTextColor = gray,
        itemSelectedBackground = itemSelectedBackground,
        itemUnselectedBackground = itemUnselectedBackground,
        otherSkeletonHeavy = Color(0x33FFFFFF),
        otherSkeletonLight = Color(0x26D1DDE5)
    )
