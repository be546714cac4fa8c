/*
 * Applies a styling span to the first case-insensitive match of a substring in a SpannableString.
 * The color, bold and rounded-background helpers all go through applySpan, which returns the same
 * instance so calls can be chained.
 */
package com.selmevo.core.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import com.selmevo.core.ui.RoundedBackgroundSpan

fun SpannableString.applySpan(substring: String, span: Any): SpannableString {
    try {
        // When the substring is absent, indexOf gives -1 and setSpan throws an
        // IndexOutOfBoundsException, which is caught and logged, leaving the text unstyled.
        indexOf(substring, ignoreCase = true)
            .also { index ->
                setSpan(
                    span,
                    index,
                    index + substring.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                )
            }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

fun SpannableString.applyColorSpan(substring: String, color: Int): SpannableString {
    return applySpan(substring, ForegroundColorSpan(color))
}

fun SpannableString.applyBoldSpan(substring: String): SpannableString {
    return applySpan(substring, StyleSpan(Typeface.BOLD))
}

fun SpannableString.applyBackgroundColorSpan(substring: String, @ColorInt color: Int, @ColorInt textColor: Int): SpannableString {
    return applySpan(substring, RoundedBackgroundSpan(color, textColor))
}
