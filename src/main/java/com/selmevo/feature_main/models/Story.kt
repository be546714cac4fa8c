/*
 * Holds one story's text, optional promocode and its preview and detail image URLs.
 */
package com.selmevo.feature_main.models

data class Story(
    val guid: String,
    val title: String,
    val subtitle: String,
    val description: String?,
    val promocode: String?,
    val previewImageUrl: String?,
    val detailImageUrl: String
)
