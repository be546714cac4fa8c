/*
 * Builds the theme's icon set from shared vector constants; make picks a builder per ThemeValue,
 * and the exhaustive when needs a branch for every enum value. Both values currently map to the
 * light set.
 */
package com.selmevo.theme.impl

import androidx.compose.ui.graphics.vector.ImageVector
import com.selmevo.icon.arrowVLeft
import com.selmevo.icon.arrowVRight
import com.selmevo.icon.locationPin
import com.selmevo.icon.restaurantPin
import com.selmevo.theme.api.Icons

internal data class IconsImpl(
  override val arrowVRight: ImageVector,
  override val arrowVLeft: ImageVector,
  override val navigationPin: ImageVector,
  override val locationPin: ImageVector,
) : Icons {
  companion object {
    internal fun make(themeValue: ThemeValue): Icons {
      return when (themeValue) {
        ThemeValue.LIGHT -> makeLightIcons()
        ThemeValue.NIGHT -> makeLightIcons()
      }
    }

    /**
     * Field names differ from their sources: navigationPin takes the locationPin vector and
     * locationPin takes restaurantPin.
     */
    private fun makeLightIcons(): Icons {
      return IconsImpl(
        arrowVRight = arrowVRight,
        arrowVLeft = arrowVLeft,
        navigationPin = locationPin,
        locationPin = restaurantPin
      )
    }
  }
}
