/*
 * Exposes the current YamiTheme to composables; reading it without an enclosing provider throws
 * IllegalStateException.
 */
package com.selmevo.theme.api.utils

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.selmevo.theme.api.YamiTheme

val LocalTheme: ProvidableCompositionLocal<YamiTheme> = compositionLocalOf<YamiTheme> {
  error("No default theme")
}
