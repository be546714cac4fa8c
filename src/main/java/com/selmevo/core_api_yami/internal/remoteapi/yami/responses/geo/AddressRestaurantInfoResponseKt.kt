/*
 * Maps the decoded address response onto the domain model, turning each null field into a fixed
 * default: an empty string, 0 or 0.0.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo

import com.selmevo.core_api.models.geo.AddressRestaurantInfo

/**
 * Defaults hide absence: a missing amount_min becomes minPrice 0.0, the same value as a real zero
 * minimum.
 */
internal fun AddressRestaurantInfoResponse.toDomain(): AddressRestaurantInfo {
    return AddressRestaurantInfo(
        restaurantGuid = areaGuid ?: "",
        deliveryTime = deliveryTime ?: 0,
        deliveryTimeDefer = deliveryTimeDefer ?: 0,
        openingTime = openingTime ?: "",
        minPrice = minPrice ?: 0.0
    )
}
