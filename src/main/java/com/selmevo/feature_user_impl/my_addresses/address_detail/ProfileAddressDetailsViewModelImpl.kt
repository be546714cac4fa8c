/*
 * Holds the address being edited in a profile address form and publishes it to the view as a
 * StateFlow of DataState. initialization loads a new address from ProfileFeature unless one is
 * already held, and openSearchFragment replaces it with an address picked in search. saveAddress
 * merges the typed fields into that address, then saves it through ProfileFeature while the state
 * shows Loading. On success the details screen closes; otherwise the state becomes Error. The
 * private currentAddress field is the state these steps share.
 */
package com.selmevo.feature_user_impl.my_addresses.address_detail

import androidx.lifecycle.viewModelScope
import com.selmevo.core.data.DataState
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.toAddressDetails
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user.viewmodels.ProfileAddressDetailsViewModel
import com.selmevo.feature_user_impl.profile.domain.ProfileFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProfileAddressDetailsViewModelImpl(
    private val profileProvider: ProfileFeature,
    private val profileNavigator: ProfileNavigator
) : ProfileAddressDetailsViewModel(profileNavigator) {

    private val _addressState = MutableStateFlow<DataState<AddressComplexModel>>(DataState.Initial)
    /**
     * Read-only view of the state; only this class emits into it.
     */
    override val addressState: StateFlow<DataState<AddressComplexModel>> = _addressState

    private var currentAddress: AddressComplexModel? = null

    override fun initialization() {
        viewModelScope.launch {
            // A null address leaves the state at Initial and makes later saves do nothing. An
            // address picked in search stays when the form's view comes back.
            currentAddress = currentAddress ?: profileProvider.getNewAddress()
            currentAddress?.let {
                _addressState.emit(DataState.Success(it))
            }
        }
    }

    override fun saveAddress(
        entrance: String,
        floor: String,
        apartment: String,
        intercom: String,
        comment: String
    ) {
        // The five form fields replace the model's values, so an entrance of "2" wins over what
        // search returned; with no address held this is null and saving does nothing.
        val addressDetails = currentAddress?.toAddressDetails()?.copy(
            entrance = entrance,
            floor = floor,
            apartment = apartment,
            intercom = intercom,
            comment = comment
        )
        if (addressDetails != null) {
            viewModelScope.launch {
                _addressState.emit(DataState.Loading())
                // Only the save runs on the IO dispatcher; the result is handled back in
                // viewModelScope's context.
                withContext(Dispatchers.IO) {
                    profileProvider.addNewAddress(addressDetails)
                }.also { result ->
                    handleSavedAddressResult(result)
                }
            }
        }
    }

    private suspend fun handleSavedAddressResult(result: Result<List<AddressDetails>>) {
        when (result) {
            is Result.Success -> closeDetails()
            // An Empty result has no throwable, so Error is emitted without a cause.
            Result.Empty -> _addressState.emit(DataState.Error())
            is Result.Error -> _addressState.emit(DataState.Error(result.throwable))
        }
    }

    override fun openSearchFragment() {
        profileNavigator.openSearchForResult { address ->
            address?.let {
                currentAddress = it
                // The callback is not a suspend function, so the value is set directly instead of
                // emitted.
                _addressState.value = DataState.Success(it)
            }
        }
    }

    override fun closeDetails() {
        profileNavigator.closeDetails()
        handleBack()
    }

}
