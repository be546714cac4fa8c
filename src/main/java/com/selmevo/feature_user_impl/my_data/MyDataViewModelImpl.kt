/*
 * Backs the personal-data screen by merging the stored profile with edits made on screen,
 * validating and saving those edits, and deleting the profile after confirmation. The presentation
 * stream combines the profile flow with three local edit flows, and any local value overrides the
 * stored one. checkData drives two shared state flows, the button state and the field error state,
 * by mapping each validation exception to an error on one field. updateButtonState resets both
 * flows, so the screen can clear an error once the user edits again.
 */
package com.selmevo.feature_user_impl.my_data

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.selmevo.core.extensions.convertDateToPresentation
import com.selmevo.core.extensions.convertLongToDate
import com.selmevo.core.ui.providers.InfoMessage
import com.selmevo.core.ui.providers.InfoMessageProvider
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.profile.Profile
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_main.dependencies.MainCatalogNavigator
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user.model.ProfilePresentation
import com.selmevo.feature_user.model.my_data.UserState
import com.selmevo.feature_user.viewmodels.MyDataViewModel
import com.selmevo.feature_user_impl.R
import com.selmevo.feature_user_impl.entities.MyData
import com.selmevo.feature_user_impl.exceptions.MyDataException
import com.selmevo.feature_user_impl.profile.domain.ProfileFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class MyDataViewModelImpl(
    private val profileNavigator: ProfileNavigator,
    private val profileStoreProvider: ProfileStoreProvider,
    private val profileFeature: ProfileFeature,
    private val navigator: MainCatalogNavigator,
    private val infoMessageProvider: InfoMessageProvider,
    private val app: Application
) : MyDataViewModel(profileNavigator) {

    /**
     * Holds the birthday picked in the dialog, already formatted as a display string; while it is
     * null the stored profile's birthday is shown.
     */
    private var _newBirthdayStateFLow = MutableStateFlow<String?>(null)
    override val profileErrorDataStateFlow: MutableStateFlow<UserState?> =
        MutableStateFlow(UserState.Idle)
    override val buttonStateFlow: MutableStateFlow<LoadingButtonState> =
        MutableStateFlow(LoadingButtonState.Hide)
    private val _nameFlow = MutableStateFlow<String?>(null)
    private val _emailFlow = MutableStateFlow<String?>(null)

    /**
     * Each of the three local flows starts at null, so the first output waits only on the profile
     * flow. After that, a change in any source runs toPresentation again.
     */
    override val profilePresentationFlow: Flow<ProfilePresentation> = combine(
        profileStoreProvider.profileFlow,
        _newBirthdayStateFLow,
        _nameFlow,
        _emailFlow,
        ::toPresentation
    )

    /**
     * Starts one profile refresh when the view model is created, without waiting for it to finish.
     */
    init {
        viewModelScope.launch {
            profileFeature.refreshProfile()
        }
    }

    /**
     * The button shows Loading first. saveData runs only if checkData returns without throwing, so
     * invalid input never reaches the save step.
     */
    override fun checkData(userName: String, email: String, birthday: String, isChanged: Boolean) {
        viewModelScope.launch {
            buttonStateFlow.value = LoadingButtonState.Loading
            val data = MyData(userName, email, birthday, isChanged)
            try {
                profileFeature.checkData(data)
                profileFeature.saveData(data)
                setSuccessState()
            } catch (e: MyDataException) {
                // Three exceptions about the name all map to the name field, each with its own
                // message. ServerException maps to a general error that is not tied to any field.
                when (e) {
                    MyDataException.LackOfSymbols -> setUserErrorState(R.string.short_letters_value)
                    MyDataException.EmailException -> setEmailErrorState(R.string.incorrect_email)
                    MyDataException.BirthException -> setBirthdayErrorState(R.string.incorrect_birthday)
                    MyDataException.ManyOfSymbols -> setUserErrorState(R.string.long_letters_value)
                    MyDataException.ServerException -> setErrorState()
                    MyDataException.OnlyLetters -> setUserErrorState(R.string.only_letters)
                }
            }
        }
    }

    /**
     * Sets the button back to Valid and clears any field error, so the error state set by
     * checkData does not stay after this call.
     */
    override fun updateButtonState() {
        buttonStateFlow.value = LoadingButtonState.Valid
        profileErrorDataStateFlow.value = UserState.Idle
    }

    /**
     * The picker returns a time as a Long, which is converted to a date string and pushed into the
     * birthday flow, and that triggers a new presentation.
     */
    override fun showBirthdayDialogPicker() {
        profileNavigator.openBirthdayDialogPicker { time ->
            _newBirthdayStateFLow.value = convertLongToDate(time)
        }
    }

    private fun setEmailErrorState(messageId: Int) {
        buttonStateFlow.value = LoadingButtonState.Error()
        profileErrorDataStateFlow.value = UserState.IncorrectUserEmailState(messageId)
    }

    private fun setUserErrorState(messageId: Int) {
        buttonStateFlow.value = LoadingButtonState.Error()
        profileErrorDataStateFlow.value = UserState.IncorrectUserNameState(messageId)
    }

    private fun setBirthdayErrorState(messageId: Int) {
        buttonStateFlow.value = LoadingButtonState.Error()
        profileErrorDataStateFlow.value = UserState.IncorrectUserBirthdayState(messageId)
    }

    /**
     * Deletion starts only inside the confirmation callback. Both Empty and Success navigate back,
     * while Error keeps the screen open and shows a message.
     */
    override fun deleteProfile() {
        navigator.showConfirmationDeleteProfile {
            viewModelScope.launch {
                when (val result = profileFeature.deleteProfile()) {
                    Result.Empty,
                    is Result.Success -> handleBack()
                    is Result.Error -> {
                        infoMessageProvider.showInfoMessage(
                            InfoMessage(
                                app.getString(R.string.error_profile_delete),
                                null,
                                null,
                                R.drawable.ic_dude_unhappy
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * MutableStateFlow skips a value equal to the current one, so entering the same name again
     * does not trigger the combine.
     */
    override fun updateName(name: String) {
        viewModelScope.launch {
            _nameFlow.emit(name)
        }
    }

    override fun updateEmail(email: String) {
        viewModelScope.launch {
            _emailFlow.emit(email)
        }
    }

    /**
     * Used for server failures, which have no single field to mark.
     */
    private fun setErrorState() {
        profileErrorDataStateFlow.value = UserState.Error
        buttonStateFlow.value = LoadingButtonState.Error()
    }

    /**
     * Hides the button and marks the data Valid after a save succeeds.
     */
    private fun setSuccessState() {
        buttonStateFlow.value = LoadingButtonState.Hide
        profileErrorDataStateFlow.value = UserState.Valid
    }

    /**
     * Each field takes the local edit first, then the stored profile, then an empty string. For
     * example, with no profile and newName "Ann", the result has userName "Ann", an empty email
     * and an empty birthday. A local value of "" is not null, so it still overrides the stored
     * value.
     */
    private fun toPresentation(
        profile: Profile?,
        newBirthday: String?,
        newName: String?,
        newEmail: String?
    ): ProfilePresentation.Profile {
        val name = newName ?: profile?.name ?: ""
        val email = newEmail ?: profile?.email ?: ""
        val birthday = newBirthday
            ?: profile?.birthday?.convertDateToPresentation()
            ?: ""
        return ProfilePresentation.Profile(userName = name, email = email, birthday = birthday)
    }
}
