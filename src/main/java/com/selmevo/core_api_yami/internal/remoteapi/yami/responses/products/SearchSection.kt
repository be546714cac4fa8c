/*
 * Decodes one section record with kotlinx.serialization, mapping each snake_case JSON key onto a
 * camelCase Kotlin property through SerialName.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.products

import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.ImageResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and has a default, so an object that lacks any of these keys still
 * decodes; an absent key becomes null, except expiration, which falls back to a newly built
 * Expiration.
 */
@Serializable
internal data class SearchSection(
    @SerialName("alias")
    val alias: String? = null,
    @SerialName("city_guid")
    val cityGuid: String? = null,
    @SerialName("content")
    val content: String? = null,
    @SerialName("entry")
    val entry: String? = null,
    @SerialName("expiration")
    val expiration: Expiration? = Expiration(),
    @SerialName("images")
    val images: List<ImageResponse>? = null,
    @SerialName("is_visible")
    val isVisible: Boolean? = null,
    @SerialName("parent_guid")
    val parentGuid: String? = null,
    @SerialName("section_guid")
    val sectionGuid: String? = null,
    @SerialName("seo_desc")
    val seoDesc: String? = null,
    @SerialName("seo_keyw")
    val seoKeyw: String? = null,
    @SerialName("seo_text")
    val seoText: String? = null,
    @SerialName("seo_title")
    val seoTitle: String? = null,
    @SerialName("sort")
    val sort: Int? = null,
    @SerialName("title")
    val title: String? = null
)
