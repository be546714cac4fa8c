/*
 * Draws an anti-aliased outline circle centred in the view, stroked 3px wide in the accent colour,
 * using one paint that is built once and reused on every draw.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.feedback

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.drarilix.ozdigital.drarilix.R

class Circle(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 3f
        // Without a context the accent colour cannot be resolved, so the paint keeps its default
        // colour.
        if (context != null) {
            color = ContextCompat.getColor(context, R.color.colorAccent)
        }
    }
    private var angle = 120f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2f
        val y = height / 2f
        // The radius comes from the width alone: a 100×60 view gets centre (50, 30) and radius 50.
        canvas.drawCircle(x, y, width / 2f, paint)
    }

    companion object {
        private const val START_ANGLE_POINT = 90
    }
}
