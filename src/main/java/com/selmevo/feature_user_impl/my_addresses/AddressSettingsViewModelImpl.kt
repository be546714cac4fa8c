/*
 * Passes address-settings actions for one address guid on to ProfileFeature and ProfileNavigator.
 * Setting the active address and deleting it both run on Dispatchers.IO in viewModelScope. The
 * caller's onCompleted runs in that same IO coroutine after the profile call returns, so it does
 * not run on the main thread.
 */
package com.selmevo.feature_user_impl.my_addresses

import androidx.lifecycle.viewModelScope
import com.selmevo.feature_delivery_map.model.EditAddressMode
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user.viewmodels.AddressSettingsViewModel
import com.selmevo.feature_user_impl.profile.domain.ProfileFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddressSettingsViewModelImpl(
    private val profileNavigator: ProfileNavigator,
    private val profileProvider: ProfileFeature
) : AddressSettingsViewModel(profileNavigator) {

    override fun setActiveAddress(guid: String, onCompleted: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            profileProvider.setActiveAddress(guid)
            onCompleted()
        }
    }

    override fun editAddress(guid: String) {
        viewModelScope.launch {
            profileProvider.myAddressLocalFlow.collect {
                // A guid equal to the one held in myAddressLocalFlow opens the editor in
                // EDIT_ANOTHER_ADDRESS mode, and any other guid passes a null mode. The navigator
                // is called for each value the flow emits while the collection lives.
                if (guid == it?.guid) {
                    profileNavigator.editAddress(guid, EditAddressMode.EDIT_ANOTHER_ADDRESS)
                } else {
                    profileNavigator.editAddress(guid, null)
                }
            }
        }
    }

    override fun deleteAddress(guid: String, onCompleted: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            profileProvider.deleteAddress(guid)
            onCompleted()
        }
    }

}
