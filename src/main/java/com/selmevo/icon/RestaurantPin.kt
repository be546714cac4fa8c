/*
 * Builds a pin-shaped outline icon the first time `restaurantPin` is read and stores it in a
 * private nullable field, so later reads return that same ImageVector instead of rebuilding it. A
 * preview composable draws the icon for the IDE.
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

public val restaurantPin: ImageVector
    get() {
        // A non-null cached value means the path was already built, so the builder below runs only
        // on the first read.
        if (_restaurantPin != null) {
            return _restaurantPin!!
        }
        // The 35×45 dp default size maps onto a 47×59 viewport, so all path coordinates below are
        // in viewport units, not dp.
        _restaurantPin = Builder(name = "RestaurantPin", defaultWidth = 35.0.dp, defaultHeight =
                45.0.dp, viewportWidth = 47.0f, viewportHeight = 59.0f).apply {
            // The fill colour has zero alpha, so only the 1.5-unit stroke is visible.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF333F48)),
                    strokeLineWidth = 1.5f, strokeLineCap = Round, strokeLineJoin =
                    StrokeJoin.Companion.Miter, strokeLineMiter = 4.0f, pathFillType =
                    NonZero) {
                // Traces the inner ring, drops to the pin tip near (23.2, 57), and sweeps round
                // the outer teardrop. There is no close(), so the round cap shapes both open ends.
                moveTo(26.482f, 33.667f)
                curveTo(22.958f, 35.039f, 18.892f, 34.216f, 15.91f, 31.196f)
                curveTo(11.843f, 27.078f, 11.843f, 20.765f, 15.91f, 16.647f)
                curveTo(19.976f, 12.529f, 26.482f, 13.078f, 30.277f, 16.647f)
                curveTo(40.036f, 25.98f, 36.512f, 40.804f, 25.669f, 55.078f)
                curveTo(24.855f, 56.176f, 23.771f, 56.451f, 23.229f, 57.0f)
                curveTo(22.687f, 56.451f, 21.602f, 55.902f, 20.789f, 55.078f)
                curveTo(18.621f, 53.157f, 15.639f, 50.686f, 12.657f, 47.392f)
                curveTo(6.693f, 41.078f, 1.0f, 32.569f, 1.0f, 23.784f)
                curveTo(1.0f, 11.157f, 11.03f, 1.0f, 23.5f, 1.0f)
                curveTo(35.97f, 1.0f, 46.0f, 11.157f, 46.0f, 23.784f)
                curveTo(46.0f, 26.529f, 45.458f, 29.549f, 44.374f, 32.02f)
            }
        }
        .build()
        // Returns the value just stored, so the first read and later reads give the same instance.
        return _restaurantPin!!
    }

/**
 * Null until the first read of `restaurantPin` fills it.
 */
private var _restaurantPin: ImageVector? = null

@Preview
@Composable
private fun RestaurantPinPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment =
            Alignment.Companion.CenterHorizontally) {
        // Image scales with ContentScale.Fit by default, so the 35×45 icon keeps its ratio inside
        // the 24 dp box.
        Image(imageVector = restaurantPin, contentDescription = null, modifier =
                Modifier.width(24.dp).height(24.dp))
    }
}
