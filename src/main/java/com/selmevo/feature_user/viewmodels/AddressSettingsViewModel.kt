/*
 * Abstract view model for address actions keyed by guid. Delete and set-active report completion
 * through a callback, while editAddress takes no callback.
 */
package com.selmevo.feature_user.viewmodels

import com.selmevo.core.ui.BaseViewModel
import com.selmevo.feature_user.dependencies.ProfileNavigator

abstract class AddressSettingsViewModel(
    profileNavigator: ProfileNavigator
) : BaseViewModel(profileNavigator) {

    abstract fun deleteAddress(guid: String, onCompleted: () -> Unit)
    abstract fun setActiveAddress(guid: String, onCompleted: () -> Unit)
    abstract fun editAddress(guid: String)
}
