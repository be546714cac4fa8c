/*
 * Holds one story's fields. Its four text fields default to an empty string, and the guid and both
 * images default to null.
 */
package com.selmevo.core_api.models.stories

import com.selmevo.core_api.models.image.Image

data class StoryCoreModel(
    val storyGuid: String? = null,
    val subtitle: String? = "",
    val title: String? = "",
    val description: String? = "",
    val promocode: String? = "",
    val previewImage: Image? = null,
    val image: Image? = null
)
