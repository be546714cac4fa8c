/*
 * Abstract contract for editing the user's profile. The profile arrives as a flow, while field
 * updates and checkData feed validation. Results come out through two mutable state flows, one for
 * the loading button and one for the validation UserState.
 */
package com.selmevo.feature_user.viewmodels

import com.selmevo.core.ui.BaseViewModel
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user.model.ProfilePresentation
import com.selmevo.feature_user.model.my_data.UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

abstract class MyDataViewModel(
    profileNavigator: ProfileNavigator
) : BaseViewModel(profileNavigator) {

    abstract val profilePresentationFlow: Flow<ProfilePresentation>
    abstract fun updateName(name: String)
    abstract fun updateEmail(email: String)
    abstract fun showBirthdayDialogPicker()
    abstract fun updateButtonState()
    abstract fun deleteProfile()
    abstract val buttonStateFlow: MutableStateFlow<LoadingButtonState>
    abstract fun checkData(userName: String, email: String, birthday: String, isChanged: Boolean)
    /**
     * Nullable, so this flow may hold no UserState at all.
     */
    abstract val profileErrorDataStateFlow: MutableStateFlow<UserState?>
}
