/*
 * Plain label data; guid and image may be null, all other fields are required.
 */
package com.selmevo.core_api.models.product

import com.selmevo.core_api.models.image.Image

data class Label(
    val labelGuid: String?,
    val title: String,
    val alias: String,
    val type: String,
    val image: Image?,
    val sort: Int,
)
