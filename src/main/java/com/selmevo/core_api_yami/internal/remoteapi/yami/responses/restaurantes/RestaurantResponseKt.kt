@file:JvmName("RestaurantResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.restaurantes

import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.toDomain

/**
 * Maps each element by the same rules as the single-item mapper below, so an empty list gives an
 * empty list.
 */
internal fun List<RestaurantResponse>.toDomain(): List<RestaurantDomain> = map { response ->
    RestaurantDomain(
        address = response.address.orEmpty(),
        // The coordinate is built from the first and last entries of the list
        cords = response.cords?.let { cords ->
            if (cords.firstOrNull() != null && cords.lastOrNull() != null) {
                // A one-element list such as [5.0] yields Coordinate(5.0, 5.0), and an empty list
                // yields null.
                Coordinate(cords.firstOrNull()!!, cords.lastOrNull()!!)
            } else null
        },
        description = response.description.orEmpty(),
        image = response.image?.toDomain(),
        restaurantGuid = response.restaurantGuid.orEmpty(),
        title = response.title.orEmpty(),
        workingTime = response.workingTime.orEmpty(),
    )
}

internal fun RestaurantResponse.toDomain(): RestaurantDomain = RestaurantDomain(
    address = address.orEmpty(),
    // The coordinate is built from the first and last entries of the list
    cords = cords?.let { cords ->
        if (cords.firstOrNull() != null && cords.lastOrNull() != null) {
            // For [53.2, 50.1, 0.0] the middle entry is ignored, giving Coordinate(53.2, 0.0).
            Coordinate(cords.firstOrNull()!!, cords.lastOrNull()!!)
        } else null
    },
    description = description.orEmpty(),
    image = image?.toDomain(),
    restaurantGuid = restaurantGuid.orEmpty(),
    title = title.orEmpty(),
    workingTime = workingTime.orEmpty(),
)
