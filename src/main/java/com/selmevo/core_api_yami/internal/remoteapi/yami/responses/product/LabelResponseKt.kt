/*
 * Maps each label response to a domain Label one for one, turning null strings into empty ones and
 * a null sort into Int.MAX_VALUE, so those labels order last when sorted ascending.
 */
@file:JvmName("LabelResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import com.selmevo.core_api.models.product.Label

internal fun List<LabelResponse>.toDomain(): List<Label> = map {
    Label(
        labelGuid = it.labelGuid.orEmpty(),
        title = it.title.orEmpty(),
        alias = it.alias.orEmpty(),
        type = it.type.orEmpty(),
        image = it.image?.toDomain(),
        sort = it.sort ?: Int.MAX_VALUE
    )
}
