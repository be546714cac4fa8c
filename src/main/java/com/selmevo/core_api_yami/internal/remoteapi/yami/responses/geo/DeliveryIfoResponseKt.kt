/*
 * Builds domain delivery info, mapping restaurant info only when present and passing a missing
 * status as code 0 to AddressState.fromCode.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo

import com.selmevo.core_api.models.geo.AddressState
import com.selmevo.core_api.models.geo.DeliveryInfo

internal fun DeliveryInfoResponse.toDomain(): DeliveryInfo {
    return DeliveryInfo(
        addressRestaurantInfo = this.restaurantInfo?.toDomain(),
        addressState = AddressState.fromCode(this.statusCode ?: 0)
    )
}
