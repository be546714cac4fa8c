package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.category

import com.selmevo.core_api.models.categories.Category
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.toDomain

internal fun List<CategoryResponse>.toDomain(): List<Category> {
    return map {
        Category(
            guid = it.sectionGuid.orEmpty(),
            cityGuid = it.cityGuid.orEmpty(),
            lang = it.lang.orEmpty(),
            parentCategoryGuid = it.parentGuid.orEmpty(),
            title = it.title.orEmpty(),
            position = it.sort ?: Int.MAX_VALUE,
            isActive = it.isVisible ?: true,
            validTimeInterval = it.validTimeInterval?.toDomain(),
            images = it.images?.toDomain().orEmpty()
        )
    }
}
