package com.selmevo.core.extensions

import android.content.Context
import android.content.res.Configuration

import com.yandex.mapkit.mapview.MapView

/**
 * установить темный режим (если включено) сам определяет
 * @param context
 */
fun MapView.setDarkModeIfEnabled(context: Context) {
    // Only the night bits of uiMode are compared, so the map follows the current configuration.
    val nightModeFlags = context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK
    this.map.isNightModeEnabled = (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
}
