/*
 * Abstract contract for an address details form. The address is exposed as a StateFlow of
 * DataState wrapping AddressComplexModel, and saveAddress takes the five free-text fields. The
 * remaining methods handle initialization, opening search and closing the details.
 */
package com.selmevo.feature_user.viewmodels

import com.selmevo.core.data.DataState
import com.selmevo.core.ui.BaseViewModel
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_user.dependencies.ProfileNavigator
import kotlinx.coroutines.flow.StateFlow

abstract class ProfileAddressDetailsViewModel(
    profileNavigator: ProfileNavigator
) : BaseViewModel(profileNavigator) {

    abstract val addressState: StateFlow<DataState<AddressComplexModel>>
    abstract fun saveAddress(
        entrance: String,
        floor: String,
        apartment: String,
        intercom: String,
        comment: String
    )

    abstract fun openSearchFragment()
    abstract fun closeDetails()
    abstract fun initialization()
}
