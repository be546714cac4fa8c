/*
 * Groups a theme's colours, fonts, icons and sizes into one interface. The companion getters let
 * composables read the theme currently provided through LocalTheme.
 */
package com.selmevo.theme.api

import androidx.compose.runtime.Composable
import com.selmevo.theme.api.utils.LocalTheme

/**
 * Contains functions to access the current theme values provided through [LocalTheme].
 */

public interface YamiTheme {

    public val color: Colors

    public val font: Fonts

    public val icon: Icons

    public val size: Sizes

    public companion object {

        public val colors: Colors
            @Composable
            get() = LocalTheme.current.color

        public val fonts: Fonts
            @Composable
            get() = LocalTheme.current.font

        public val sizes: Sizes
            @Composable
            get() = LocalTheme.current.size

        public val icons: Icons
            @Composable
            get() = LocalTheme.current.icon
    }
}
