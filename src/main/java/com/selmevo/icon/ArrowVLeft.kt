/*
 * Provides a left-pointing chevron as a Compose ImageVector that is built once and cached. The
 * getter returns the stored vector when present; otherwise it builds two stroked line paths and
 * stores the result. Both segments start at the right edge of the 31 by 50 viewport and run to
 * points near x 1.2 and 2.8 at y 25.72, meeting at mid-height.
 */
package com.selmevo.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * arrowVRight mirrored around the viewport's vertical centre line (x becomes 31 - x).
 */
public val arrowVLeft: ImageVector
    get() {
        if (_arrowVLeft != null) {
            return _arrowVLeft!!
        }
        // Default size is 0.9 of the viewport on both axes (31 x 0.9 = 27.9, 50 x 0.9 = 45), so
        // the drawn proportions match the path coordinates.
        _arrowVLeft = Builder(
            name = "ArrowLeft", defaultWidth = 27.9.dp, defaultHeight = 45.0.dp,
            viewportWidth = 31.0f, viewportHeight = 50.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 2.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                moveTo(30.234f, 1.357f)
                lineTo(1.234f, 25.72f)
            }
            path(
                fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 2.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                moveTo(30.06f, 48.651f)
                lineTo(2.766f, 25.72f)
            }
        }.build()
        return _arrowVLeft!!
    }

/**
 * Null until the first read of arrowVLeft, which fills it.
 */
private var _arrowVLeft: ImageVector? = null
