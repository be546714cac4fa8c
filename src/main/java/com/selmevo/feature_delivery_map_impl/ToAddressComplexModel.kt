package com.selmevo.feature_delivery_map_impl

import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.feature_delivery_map.model.AddressComplexModel

/**
 * The address from the details form under [guid], carrying [selectedRestaurant] (none by default).
 */
internal fun toAddressComplexModel(
    addressModel: AddressComplexModel,
    guid: String,
    selectedRestaurant: RestaurantDomain? = null,
) = addressModel.copy(guid = guid, selectedRestaurant = selectedRestaurant)
