/*
 * Renders themed text with Material3 Text. It takes either a plain string or an AnnotatedString,
 * and applies font size, style, weight and family from a FontSetting plus a color. Both the
 * setting and the color default to YamiTheme values.
 */
package com.selmevo.component.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import com.selmevo.core.extensions.choose
import com.selmevo.theme.api.YamiTheme
import com.selmevo.theme.api.utils.FontSetting

@Composable
fun YYText(
    text: String? = null,
    annotatedText: AnnotatedString? = null,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    setting: FontSetting = YamiTheme.fonts.text,
    color: Color = YamiTheme.colors.textColor
) {
    // Each non-null input gets its own Text, so passing both draws two texts with the same
    // modifier and passing neither draws nothing.
    if (text != null) {
        // Overflow comes from choose on maxLines == 1: one line gives Ellipsis, and any other
        // count, including the Int.MAX_VALUE default, gives Clip.
        Text(
            modifier = modifier,
            text = text,
            fontSize = setting.fontSize,
            fontStyle = setting.fontStyle,
            fontWeight = setting.fontWeight,
            fontFamily = setting.fontFamily,
            overflow = choose(
                condition = maxLines == 1,
                trueValue = TextOverflow.Ellipsis,
                falseValue = TextOverflow.Clip
            ),
            maxLines = maxLines,
            color = color
        )
    }
    if (annotatedText != null) {
        // Same styling and overflow rule as the plain-string branch, applied to the
        // AnnotatedString.
        Text(
            modifier = modifier,
            text = annotatedText,
            fontSize = setting.fontSize,
            fontStyle = setting.fontStyle,
            fontWeight = setting.fontWeight,
            fontFamily = setting.fontFamily,
            overflow = choose(
                condition = maxLines == 1,
                trueValue = TextOverflow.Ellipsis,
                falseValue = TextOverflow.Clip
            ),
            maxLines = maxLines,
            color = color
        )
    }
}
