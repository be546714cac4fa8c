/*
 * Builds a right-pointing chevron icon once and caches it in a private file-level variable,
 * exposing it as a top-level property. The getter returns the cached vector when present;
 * otherwise it assembles two black strokes that meet at the right edge, stores the result and
 * returns it. The preview renders the icon for tooling only.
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
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

public val arrowVRight: ImageVector
    get() {
        // Only the first read builds the vector; every later read returns the same cached
        // instance.
        if (_arrowVRight != null) {
            return _arrowVRight!!
        }
        // The 31x50 viewport maps onto 27.9x45 dp, a uniform 0.9 scale (31 × 0.9 = 27.9, 50 × 0.9
        // = 45), so the chevron keeps its proportions.
        _arrowVRight = Builder(
            name = "ArrowRight", defaultWidth = 27.9.dp, defaultHeight = 45.0.dp,
            viewportWidth = 31.0f, viewportHeight = 50.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 2.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // Upper arm runs from near the top-left corner down to the tip at y 25.72, roughly
                // half the 50-unit height.
                moveTo(0.766f, 1.357f)
                lineTo(29.766f, 25.72f)
            }
            path(
                fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 2.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // Lower arm ends at the same y 25.72 as the upper arm, so both strokes meet at the
                // tip.
                moveTo(0.94f, 48.651f)
                lineTo(28.234f, 25.72f)
            }
        }.build()
        return _arrowVRight!!
    }

/**
 * Backing cache for the getter, null until the first read.
 */
private var _arrowVRight: ImageVector? = null

@Preview
@Composable
private fun ArrowVRightPreview() {
    // Draws the icon in a 24x24 dp box instead of its default size.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(imageVector = arrowVRight, contentDescription = null, modifier = Modifier.width(24.dp).height(24.dp))
    }
}
