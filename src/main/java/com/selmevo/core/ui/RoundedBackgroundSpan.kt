/*
 * Replaces the spanned text with a rounded box filled in the background color and the text drawn
 * over it in the text color. getSize reserves the width, and draw recomputes the same width so the
 * box fills exactly that space.
 */
package com.selmevo.core.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

/**
 * Draws the spanned text on a rounded background of its own color.
 */
class RoundedBackgroundSpan(
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val textColor: Int,
    private val radius: Float = 8f,
    private val padding: Float = 8f
) : ReplacementSpan() {

    /**
     * The width is the measured text plus padding on both ends, truncated to Int. With padding 8,
     * text measuring 50.6 px reserves 66 px. fm is left untouched, so the line height follows the
     * surrounding text.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * padding).toInt()

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val rect = RectF(x, top.toFloat(), x + getSize(paint, text, start, end, null), bottom.toFloat())
        // The paint is shared with the rest of the line, so its color is saved here and restored
        // after both draws.
        val oldColor = paint.color
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        paint.color = oldColor
    }
}
