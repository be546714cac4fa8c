/*
 * Looks up delivery info for an address's coordinates and applies it to the current selection, the
 * map location and the delivery pin, without touching the profile addresses. The button is set to
 * loading first and returns to valid in the same final update that stores the results.
 */
package com.selmevo.feature_delivery_map_impl

import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.getOrThrow
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.MapLocationData
import com.selmevo.feature_delivery_map.model.toDeliveryTimeState
import kotlinx.coroutines.flow.update

/**
 * Fetches the delivery info by [address]'s coordinates, then copies the
 * fields of [address] and the delivery info onto [selectedAddress] (if any)
 * and computes the matching delivery time state.
 *
 * Throws if the delivery info could not be loaded.
 */
internal suspend fun MapViewModelImpl.applyDeliveryInfoForDetails(
    address: AddressComplexModel,
    selectedAddress: AddressComplexModel?,
) {
    // Set before the lookup; if the lookup throws, the final update does not run and the loading
    // state stays.
    _uiState.update {
        it.copy(
            buttonState = LoadingButtonState.Loading,
        )
    }
    // The fetched info feeds both the copied selection fields and toDeliveryTimeState for the pin.
    val deliveryInfo = addressFeature
        .getDeliveryInfoByCoordinates(
            address.latitude,
            address.longitude,
        )
        .getOrThrow()

    // When selectedAddress is null, the selection stays null, yet location and deliveryPin are
    // still updated from address and the fetched info.
    _uiState.update {
        it.copy(
            selectedAddress = selectedAddress?.copy(
                guid = address.guid,
                title = address.title,
                city = address.city,
                cityGuid = address.cityGuid,
                street = address.street,
                house = address.house,
                block = address.block,
                apartment = address.apartment,
                entrance = address.entrance,
                intercom = address.intercom,
                floor = address.floor,
                comment = address.comment,
                latitude = address.latitude,
                longitude = address.longitude,
                isActive = address.isActive,
                addressState = deliveryInfo.addressState,
                addressRestaurantInfo = deliveryInfo.addressRestaurantInfo,
            ),
            location = MapLocationData(
                address.latitude,
                address.longitude,
            ),
            deliveryPin = deliveryInfo.toDeliveryTimeState(),
            buttonState = LoadingButtonState.Valid,
        )
    }
}
