/*
 * Looks up delivery info for an address, applies it to the selection, the map location and the
 * delivery pin, and then navigates to Home. openHome runs only after the final update, so the
 * stored selection and pin are already written when navigation starts.
 */
package com.selmevo.feature_delivery_map_impl

import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.getOrThrow
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.MapLocationData
import com.selmevo.feature_delivery_map.model.toDeliveryTimeState
import kotlinx.coroutines.flow.update

/**
 * Fetches the delivery info by [address]'s coordinates, copies the fields of
 * [address] and the delivery info onto [selectedAddress] (if any), stores the
 * delivery time state and then opens Home.
 *
 * Throws if the delivery info could not be loaded.
 */
internal suspend fun MapViewModelImpl.applyDeliveryInfoForSave(
    address: AddressComplexModel,
    selectedAddress: AddressComplexModel?,
) {
    // Loading is shown for the duration of the lookup and is cleared only by the final update.
    _uiState.update {
        it.copy(
            buttonState = LoadingButtonState.Loading,
        )
    }
    // The same coordinates feed both this lookup and MapLocationData below.
    val deliveryInfo = addressFeature
        .getDeliveryInfoByCoordinates(
            address.latitude,
            address.longitude,
        )
        .getOrThrow()

    // A null selectedAddress stays null; location and deliveryPin are written regardless.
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
    // Not reached when the lookup throws, so no navigation happens after a failed lookup.
    openHome()
}
