/*
 * Supplies the active theme to composable content; switchTheme writes shared state that YamiTheme
 * reads, so switching recomposes with a rebuilt theme.
 */
package com.selmevo.theme.impl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.selmevo.theme.api.utils.LocalTheme
import com.selmevo.theme.impl.utils.YamiThemeImpl

private val currentThemeValue = mutableStateOf(ThemeValue.LIGHT)

@Composable
fun YamiTheme(block: @Composable () -> Unit) {
  // Keyed on the mode, so the theme is rebuilt when it changes, not on every recomposition.
  val theme = remember(currentThemeValue.value) { YamiThemeImpl.make(currentThemeValue.value) }
  CompositionLocalProvider(LocalTheme provides theme) {
    block()
  }
}


fun switchTheme(
  theme: ThemeValue
) {
  currentThemeValue.value = theme
}
