/*
 * Holds the address shown on the delivery details screen and turns the user's edits into a saved
 * address. Construction starts one coroutine that fills a state flow from the profile, the address
 * saved on the device or the map pin, chosen by addressId and editMode. The search callback and
 * both save methods read or replace that same value, then hand the result to MapNavigator and
 * close the details. Saves copy the current value with the typed fields, so nothing is saved while
 * it is null.
 */
package com.selmevo.feature_delivery_map_impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmevo.core_api.models.Result
import com.selmevo.feature_delivery_map.MapNavigator
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.EditAddressMode
import com.selmevo.feature_delivery_map.model.toAddressDetails
import com.selmevo.feature_delivery_map_impl.internal.feature.AddressFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal class AddressDetailsViewModelImpl(
    private val mapRouter: MapNavigator,
    private val addressFeature: AddressFeature,
    private val editMode: EditAddressMode,
    private val addressId: String?,
) : ViewModel() {

    /**
     * Starts as null, so a save made before the init coroutine has emitted does nothing.
     */
    private val _selectedAddress = MutableStateFlow<AddressComplexModel?>(null)

    val selectedAddress: Flow<AddressComplexModel?> = _selectedAddress

    init {
        viewModelScope.launch {
            // An address chosen in my addresses (its guid given) is the one loaded from the profile.
            if (addressId != null) {
                // Emits null when the profile call fails or no address has this guid.
                _selectedAddress.emit(addressFeature.getMyAddressesFromProfile().dataOrNull()?.firstOrNull { it.guid == addressId })
                return@launch
            }
            when (editMode) {
                EditAddressMode.EDIT_FIRST_ADDRESS_FROM_ORDERING -> {
                    addressFeature.getLocalSavedAddress()?.let {
                        _selectedAddress.emit(it)
                    }
                }

                EditAddressMode.ADD_FIRST_ADDRESS -> {
                    // collect keeps this coroutine running and reacts to each pin update; a device
                    // address, when present, wins over the pin, so a saved address stays shown
                    // even after the pin moves.
                    addressFeature.currentPinAddressFromMapFlow.collect {
                        val existingAddress = addressFeature.getLocalSavedAddress()
                        _selectedAddress.emit(existingAddress ?: it)
                    }
                }

                else -> {
                    addressFeature.currentPinAddressFromMapFlow.collect {
                        // The opposite order to the branch above: the pin wins, and the device
                        // address only fills in when the pin is null.
                        _selectedAddress.emit(it ?: addressFeature.getLocalSavedAddress())
                    }
                }
            }
        }
    }

    fun openSearchFragment() {
        mapRouter.openSearch {
            // A null search result is still emitted, clearing the shown address, and the details
            // close either way.
            viewModelScope.launch {
                if (it != null) {
                    mapRouter.editAddressResult(it)
                }
                it?.let {
                    addressFeature.saveLocalAddress(it)
                }
                _selectedAddress.emit(it)
                mapRouter.closeDetails()
            }
        }
    }

    fun saveAnotherAddress(
        entrance: String,
        floor: String,
        apartment: String,
        intercom: String,
        comment: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // On a StateFlow, firstOrNull returns the current value at once, and each typed field
            // replaces the old one as given, blank strings included.
            _selectedAddress.firstOrNull()?.copy(
                apartment = apartment,
                entrance = entrance,
                intercom = intercom,
                floor = floor,
                comment = comment
            )?.let {
                // An address from my addresses is saved to the profile under its own guid, and details
                // stay open when the profile call fails; the delivery address kept on the device stays
                // as chosen.
                if (addressId != null) {
                    // An Error result returns from the let block, so neither router call runs.
                    if (addressFeature.addAddressToProfile(it.toAddressDetails()) is Result.Error) return@let
                } else addressFeature.saveLocalAddress(it)
                mapRouter.editAddressResult(it)
                mapRouter.closeDetails()
            }
        }
    }

    fun saveAndSelectMapAddress(
        entrance: String,
        floor: String,
        apartment: String,
        intercom: String,
        comment: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // This matches saveAnotherAddress except that the copy is marked active.
            _selectedAddress.firstOrNull()?.copy(
                apartment = apartment,
                entrance = entrance,
                intercom = intercom,
                floor = floor,
                comment = comment,
                isActive = true
            )?.let {
                // Unlike saveAnotherAddress, this never checks addressId, so it always writes to
                // the device and never to the profile.
                addressFeature.saveLocalAddress(it)
                mapRouter.editAddressResult(it)
                mapRouter.closeDetails()
            }
        }
    }

}
