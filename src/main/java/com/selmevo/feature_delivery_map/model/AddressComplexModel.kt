package com.selmevo.feature_delivery_map.model

import com.selmevo.core_api.models.geo.Address
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.core_api.models.geo.AddressState
import com.selmevo.core_api.models.geo.AddressState.Companion.isValid
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_api.models.geo.DeliveryInfo

/**
 * Latitude and longitude are merged into one Coordinate.
 */
internal fun AddressComplexModel.toAddressDetails() = AddressDetails(
    guid = guid,
    title = title,
    city = city,
    cityGuid = cityGuid,
    street = street,
    house = house,
    block = block,
    floor = floor,
    apartment = apartment,
    entrance = entrance,
    intercom = intercom,
    coordinates = Coordinate(latitude, longitude),
    comment = comment,
    isActive = isActive
)


/**
 * A null addressDetails gives empty strings, coordinates 0.0, 0.0 and isActive false; state and
 * restaurant info copy across unchanged.
 */
internal fun Address.toAddressComplexModel() = AddressComplexModel(
    guid = addressDetails?.guid.orEmpty(),
    cityGuid = addressDetails?.cityGuid.orEmpty(),
    latitude = addressDetails?.coordinates?.latitude ?: 0.0,
    longitude = addressDetails?.coordinates?.longitude ?: 0.0,
    title = addressDetails?.title.orEmpty(),
    city = addressDetails?.city.orEmpty(),
    street = addressDetails?.street.orEmpty(),
    house = addressDetails?.house.orEmpty(),
    block = addressDetails?.block.orEmpty(),
    floor = addressDetails?.floor.orEmpty(),
    apartment = addressDetails?.apartment.orEmpty(),
    entrance = addressDetails?.entrance.orEmpty(),
    intercom = addressDetails?.intercom.orEmpty(),
    comment = addressDetails?.comment.orEmpty(),
    isActive = addressDetails?.isActive ?: false,
    addressState = addressState,
    addressRestaurantInfo = addressRestaurantInfo
)

/**
 * Only three states get their own result; every other state maps to OutOfZone.
 */
internal fun DeliveryInfo.toDeliveryTimeState() = when (this.addressState) {
    AddressState.VALID -> checkIsValid()
    AddressState.NO_RESPONSE_PROVIDER -> DeliveryTimeState.NoResponseProvider
    // openingTime is null when there is no restaurant info.
    AddressState.INVALID_DELIVERY_TIME -> DeliveryTimeState.InvalidTimeMessage(this.addressRestaurantInfo?.openingTime)
    else -> DeliveryTimeState.OutOfZone
}

/**
 * Missing restaurant info defaults both times to 60, e.g. deliveryTime 45 with no deferred time
 * gives 45 and 60.
 */
private fun DeliveryInfo.checkIsValid() = when (this.addressState) {
    AddressState.VALID -> DeliveryTimeState.ValidZone(
        deliveryTime = addressRestaurantInfo?.deliveryTime ?: 60,
        deliveryTimeDefer = addressRestaurantInfo?.deliveryTimeDefer ?: 60
    )
    else -> DeliveryTimeState.OutOfZone
}

/**
 * Mirrors the DeliveryInfo mapping above; change both together.
 */
internal fun AddressComplexModel.toDeliveryTimeState() = when (this.addressState) {
    AddressState.VALID -> checkIsValid()
    AddressState.NO_RESPONSE_PROVIDER -> DeliveryTimeState.NoResponseProvider
    AddressState.INVALID_DELIVERY_TIME -> DeliveryTimeState.InvalidTimeMessage(this.addressRestaurantInfo?.openingTime)
    else -> DeliveryTimeState.OutOfZone
}

private fun AddressComplexModel.checkIsValid() =
    if (this.addressState == AddressState.VALID)
        DeliveryTimeState.ValidZone(
            deliveryTime = addressRestaurantInfo?.deliveryTime ?: 60,
            deliveryTimeDefer = addressRestaurantInfo?.deliveryTimeDefer ?: 60
        )
    else DeliveryTimeState.OutOfZone

internal fun AddressComplexModel.isValid() : Boolean {
    // A null addressState counts as invalid, as does an empty house or street.
    return if (this.house.isNotEmpty() && this.street.isNotEmpty() && this.addressState?.isValid() == true) true else false
}
