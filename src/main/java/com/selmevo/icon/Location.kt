/*
 * Builds a location-pin icon once and caches it in a private file-level variable behind a
 * top-level property. The icon is a single open outline with no fill, stroked in dark slate with
 * round caps and joins. A preview composable shows it for tooling.
 */
package com.selmevo.icon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Round
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

public val locationPin: ImageVector
    get() {
        // Returns the cached vector after the first build, so every caller shares one instance.
        if (_locationPin != null) {
            return _locationPin!!
        }
        // The 47-unit viewport scales to 45 dp, about 0.957 dp per unit.
        _locationPin = Builder(
            name = "LocationPin", defaultWidth = 45.0.dp, defaultHeight = 45.0.dp,
            viewportWidth = 47.0f, viewportHeight = 47.0f
        ).apply {
            path(
                fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF333F48)),
                strokeLineWidth = 1.5f, strokeLineCap = Round, strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // The outline starts inside the shape and curves out to the left edge at x 1.0.
                moveTo(26.408f, 23.347f)
                curveTo(12.939f, 27.02f, 1.0f, 20.286f, 1.0f, 20.286f)
                // Goes to the top-right point (46, 1), then down to the bottom point (26.714, 46).
                lineTo(46.0f, 1.0f)
                lineTo(26.714f, 46.0f)
                lineTo(26.714f, 46.0f)
                // Closes the outline by curving back toward the start point, leaving the path
                // open.
                curveTo(26.714f, 46.0f, 20.898f, 38.959f, 20.592f, 31.612f)
            }
        }.build()
        return _locationPin!!
    }

/**
 * Stays null until the getter first builds the icon.
 */
private var _locationPin: ImageVector? = null

@Preview
@Composable
private fun LocationPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Shows the icon at 24x24 dp.
        Image(imageVector = locationPin, contentDescription = null, modifier = Modifier.width(24.dp).height(24.dp))
    }
}
