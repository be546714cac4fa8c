/*
 * Maps each area response to a domain area: a null title becomes empty text, a null price 0.0, and
 * null geometry no coordinates.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo

import com.selmevo.core_api.models.geo.DeliveryArea

internal fun List<DeliveryAreaResponse>.toDomain(): List<DeliveryArea> {
    return map {
        DeliveryArea(
            title = it.title ?: "",
            minPrice = it.minPrice ?: 0.0,
            coordinates = it.coordinates?.toDomain() ?: listOf()
        )
    }
}
