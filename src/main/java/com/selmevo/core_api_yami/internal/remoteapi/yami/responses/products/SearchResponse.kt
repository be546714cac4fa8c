/*
 * Decodes a search payload that may hold sections and products, and turns the product entries into
 * domain SearchProduct objects. The mapping reads only the products list, so the sections list is
 * decoded but never reaches the domain result. A product with no images key keeps null images
 * rather than an empty list.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.products

import com.selmevo.core_api.models.products.SearchProduct
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.toDomain
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys default to null, so JSON that lacks either one still decodes instead of throwing.
 */
@Serializable
internal data class SearchResponse(
    @SerialName("sections") val searchSections: List<SearchSection>? = null,
    @SerialName("products") val searchProducts: List<SearchProductDataResponse>? = null,
)

/**
 * A missing product list becomes an empty list. Null image entries are dropped.
 */
internal fun SearchResponse.toDomain() =
    searchProducts?.map { product ->
        SearchProduct(
            alias = product.alias,
            cityGuid = product.cityGuid,
            images = product.images?.mapNotNull { it?.toDomain() },
            price = product.price,
            priceDiscount = product.priceDiscount,
            productsGuid = product.productGuid,
            sectionGuid = product.sectionGuid,
            sort = product.sort,
            title = product.title,
            url = product.url,
        )
    } ?: emptyList()
