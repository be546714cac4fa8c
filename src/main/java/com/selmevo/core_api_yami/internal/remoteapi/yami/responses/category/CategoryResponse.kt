/*
 * Decodes category JSON into CategoryResponse objects and converts a list of them into domain
 * Category objects, filling in defaults for missing values during the conversion.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.category

import com.selmevo.core_api.models.categories.Category
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.ImageResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.toDomain
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a JSON object lacking any of these keys still
 * decodes, with snake_case keys mapped through the serial names.
 */
@Serializable
internal data class CategoryResponse(
    @SerialName("section_guid")
    val sectionGuid: String? = null,
    @SerialName("city_guid")
    val cityGuid: String? = null,
    val lang: String? = null,
    @SerialName("parent_guid")
    val parentGuid: String? = null,
    val title: String? = null,
    val entry: String? = null,
    val content: String? = null,
    val alias: String? = null,
    val sort: Int? = null,
    @SerialName("is_visible")
    val isVisible: Boolean? = null,
    @SerialName("expiration")
    val validTimeInterval: TimeIntervalResponse? = null,
    val images: List<ImageResponse>? = null,
)

/**
 * Keeps list order and size, so an empty list yields an empty list.
 */
internal fun List<CategoryResponse>.toDomain(): List<Category> {
    return map {
        // A null string becomes empty, a null sort becomes Int.MAX_VALUE, a null isVisible becomes
        // true and null images become an empty list, while a missing interval stays null.
        Category(
            guid = it.sectionGuid.orEmpty(),
            cityGuid = it.cityGuid.orEmpty(),
            lang = it.lang.orEmpty(),
            parentGuid = it.parentGuid.orEmpty(),
            title = it.title.orEmpty(),
            sort = it.sort ?: Int.MAX_VALUE,
            isVisible = it.isVisible ?: true,
            validTimeInterval = it.validTimeInterval?.toDomain(),
            images = it.images?.toDomain().orEmpty()
        )
    }
}
