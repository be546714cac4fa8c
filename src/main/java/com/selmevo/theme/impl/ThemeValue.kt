/*
 * Names the two theme modes passed to switchTheme and theme builders.
 */
package com.selmevo.theme.impl

enum class ThemeValue {
  LIGHT, NIGHT
}
