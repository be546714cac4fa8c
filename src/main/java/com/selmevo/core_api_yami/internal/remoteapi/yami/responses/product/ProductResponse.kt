/*
 * Describes the JSON shape of one product for kotlinx.serialization, mapping snake_case wire keys
 * onto Kotlin names through SerialName, so a payload key "price_discount" lands in
 * priceWithDiscount. Every property is nullable, but only those with a default may be left out of
 * the payload.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.ImageResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, productGuid, title and nutrients have no default, so their keys
 * must appear (even as null) or decoding throws; the nested image, topping, label and modifier
 * types must be serializable too.
 */
@Serializable
internal data class ProductResponse(
    @SerialName("product_guid") val productGuid: String?,
    val lang: String? = null,
    @SerialName("section_guid") val sectionGuid: String? = null,
    val title: String?,
    val description: String? = null,
    val ingredients: String? = null,
    val alias: String? = null,
    val enabled: Boolean? = null,
    val sort: Int? = null,
    val price: Double? = null,
    @SerialName("price_discount") val priceWithDiscount: Double? = null,
    @SerialName("weight") val measurementValue: Double? = null,
    @SerialName("measure_type") val measurementUnit: String? = null,
    @SerialName("is_concept") val isConcept: Boolean? = null,
    val images: List<ImageResponse>? = null,
    val nutrients: NutrientsResponse?,
    @SerialName("amount_default") val defaultAmount: Int? = null,
    val kitchen: String? = null,
    @SerialName("kitchen_guid") val kitchenGuid: String? = null,
    @SerialName("toppings_objects") val toppings: List<ToppingResponse>? = null,
    @SerialName("labels_objects") val labels: List<LabelResponse>? = null,
    @SerialName("sushi_nabor") val sushiComboCount: Double? = null,
    @SerialName("modifiers_objects") val modifiers: List<ModifierResponse>? = null
)
