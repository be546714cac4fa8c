/*
 * Describes one category: its city, language, parent link, sort order, visibility, images and a
 * nullable valid time interval.
 */
package com.selmevo.core_api.models.categories

import com.selmevo.core_api.models.image.Image

data class Category(
    val guid: String,
    val cityGuid: String,
    val lang: String,
    val parentGuid: String,
    val title: String,
    val sort: Int,
    val isVisible: Boolean,
    val validTimeInterval: TimeInterval?,
    val images: List<Image>
)
