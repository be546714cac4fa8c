/*
 * Adds an address to the user's profile after looking up its delivery info, then publishes the
 * updated selection, profile list and map location. The steps run strictly in order: mark the
 * button as loading, fetch the delivery info, add the address, then write everything back in one
 * state update. A failure at either fetch stops the sequence at that point.
 */
package com.selmevo.feature_delivery_map_impl

import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.getOrThrow
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.MapAddressesPresentation
import com.selmevo.feature_delivery_map.model.MapLocationData
import com.selmevo.feature_delivery_map.model.toAddressDetails
import kotlinx.coroutines.flow.update

/**
 * Fetches the delivery info for [address], then adds [address] to the user's
 * profile addresses and copies the fields of [address] and the delivery info
 * onto [selectedAddress]. Profile addresses are sorted active-first before
 * being stored in state.
 *
 * Throws if either the delivery info or the profile update fails.
 */
internal suspend fun MapViewModelImpl.addAddressAndSortAddresses(
    address: AddressComplexModel,
    selectedAddress: AddressComplexModel,
) {
    // Marks the button as loading before any network call; if a later step throws, the closing
    // update is skipped and this state is not reset here.
    _uiState.update {
        it.copy(
            buttonState = LoadingButtonState.Loading,
        )
    }
    // Runs before the profile add, so an address whose delivery info cannot be loaded is never
    // added to the profile.
    val deliveryInfo = addressFeature
        .getDeliveryInfoByCoordinates(
            address.latitude,
            address.longitude,
        )
        .getOrThrow()

    // The list returned by the add call replaces the stored list. Sorting descending by a Boolean
    // key puts true first, and a null isActive counts as inactive. The sort is stable, so other
    // entries keep their order: [A false, B true, C null] becomes [B, A, C].
    val profileAddresses = addressFeature
        .addAddressToProfile(address.toAddressDetails())
        .getOrThrow()
        .map {
            // Missing coordinates become null lat and lng rather than failing the mapping.
            MapAddressesPresentation.MapAddress(
                guid = it.guid,
                title = it.title,
                city = it.city,
                cityGuid = it.cityGuid,
                street = it.street,
                house = it.house,
                block = it.block,
                apartment = it.apartment,
                entrance = it.entrance,
                intercom = it.intercom,
                floor = it.floor,
                comment = it.comment,
                lat = it.coordinates?.latitude,
                lng = it.coordinates?.longitude,
                isActive = it.isActive,
            )
        }
        .sortedByDescending { it.isActive == true }

    // Writes the selection, the list, the location and the Valid button in one update, so
    // observers never see them half applied.
    _uiState.update {
        it.copy(
            selectedAddress = selectedAddress.copy(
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
            profileAddresses = profileAddresses,
            location = MapLocationData(
                address.latitude,
                address.longitude,
            ),
            buttonState = LoadingButtonState.Valid,
        )
    }
}
