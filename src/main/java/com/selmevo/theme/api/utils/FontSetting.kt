/*
 * Groups optional font attributes; every field defaults to unspecified or null, so FontSetting()
 * carries no value for any attribute.
 */
package com.selmevo.theme.api.utils

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

data class FontSetting(
  val fontSize: TextUnit = TextUnit.Unspecified,
  val fontStyle: FontStyle? = null,
  val fontWeight: FontWeight? = null,
  val fontFamily: FontFamily? = null,
)
