/*
 * Immutable data record whose fields are all nullable and default to null, so an instance can be
 * built from any subset of values.
 */
package com.selmevo.core_api.models.products

import com.selmevo.core_api.models.image.Image

data class SearchProduct(
    val alias: String? = null,
    val cityGuid: String? = null,
    val images: List<Image>? = null,
    val labelsOblects: String? = null,
    val price: Int? = null,
    val priceDiscount: Int? = null,
    val productsGuid: String? = null,
    val sectionGuid: String? = null,
    val sort: Int? = null,
    val title: String? = null,
    val url: String? = null
)
