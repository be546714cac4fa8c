/*
 * Content of an info message: label, optional click callback, span range and image resource.
 */
package com.selmevo.core.ui.providers

data class InfoMessage(
    val infoLabel: String,
    val onClicked: (() -> Unit)? = null,
    val spannableRange: SpannableRange? = null,
    val imageRes: Int? = null,
)
