/*
 * Drives a phone-number sign-in screen: it loads a config that decides whether a captcha is shown,
 * passes phone input to authFeature, validates the number, requests an SMS code and then opens
 * code verification. All screen state goes through one StateFlow of AuthUiState, which starts as
 * Loading and is replaced at each step. The number sent to verification is read from
 * authFeature.currentPhoneNumber, not from the argument passed in. Once the state is Success, a
 * later check skips the request and navigates directly.
 */
package com.selmevo.feature_user_impl.authorization.authorization

import androidx.lifecycle.viewModelScope
import com.selmevo.core.extensions.withoutSpaces
import com.selmevo.core.ui.BaseViewModel
import com.selmevo.core_api.models.Result
import com.selmevo.feature_user.authorization.AuthState.ErrorAuthState
import com.selmevo.feature_user.authorization.AuthState.IncorrectAuthState
import com.selmevo.feature_user.authorization.AuthUiState
import com.selmevo.feature_user.authorization.AuthUiState.Error
import com.selmevo.feature_user.authorization.AuthUiState.Idle
import com.selmevo.feature_user.authorization.AuthUiState.OnTextChanged
import com.selmevo.feature_user.authorization.AuthUiState.Success
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user_impl.R
import com.selmevo.feature_user_impl.domain.GetConfigUseCase
import com.selmevo.feature_user_impl.entities.SignUpData
import com.selmevo.feature_user_impl.exceptions.AuthException.PhoneException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Compared with the input after spaces are removed, so spaces used for formatting do not count
 * toward the length.
 */
private const val PHONE_NUMBER_LENGTH = 16

internal class AuthViewModel(
    private val profileNavigator: ProfileNavigator,
    private val authFeature: AuthFeature,
    private val getConfigUseCase: GetConfigUseCase,
    private val sourceScreenKey: String?
) : BaseViewModel(profileNavigator) {

    private val _uiState: MutableStateFlow<AuthUiState> = MutableStateFlow(AuthUiState.Loading)
    val uiState: StateFlow<AuthUiState> = _uiState

    init {
        viewModelScope.launch {
            _uiState.update { AuthUiState.Loading }
            val config = getConfigUseCase()
            // A null config gives Idle a null captcha flag rather than false.
            _uiState.update { Idle(config?.isShowCaptcha) }
        }
    }

    private fun isPhoneChanged() = authFeature.isPhoneChanged

    fun updatePhoneValue(phone: String) {
        authFeature.updatePhoneNumber(phone)
        // The phone is passed to authFeature before isPhoneChanged is read, so the check sees the
        // new input. The result is true only when the length matches exactly and the feature
        // reports a change.
        _uiState.value = OnTextChanged(phone.withoutSpaces().length == PHONE_NUMBER_LENGTH && isPhoneChanged())
    }

    fun checkPhoneNumber(phone: String) {
        try {
            // Success means a code was already requested, so this branch navigates again with the
            // stored number and sends no second request.
            if (_uiState.value == AuthUiState.Success)
                profileNavigator.openCodeVerification(sourceScreenKey.orEmpty(), authFeature.currentPhoneNumber)
            else {
                // An invalid number throws PhoneException here, which skips requestSmsCode and
                // shows the incorrect-phone error instead.
                authFeature.checkPhoneNumberAndTimeStatus(
                    signUpData = SignUpData(phone, phone.withoutSpaces().length == PHONE_NUMBER_LENGTH)
                )
                requestSmsCode()
            }
        } catch (exception: PhoneException) {
            _uiState.value = Error(authState = IncorrectAuthState(R.string.error_incorrect_phone))
        }
    }

    private fun requestSmsCode() {
        viewModelScope.launch {
            _uiState.value = AuthUiState.Loading
            when (val result = authFeature.requestSmsCode()) {
                is Result.Success -> {
                    val phone = authFeature.currentPhoneNumber
                    // Success is set before navigating, so a later checkPhoneNumber goes straight
                    // to verification and onPageFinished cannot overwrite it.
                    _uiState.value = Success
                    profileNavigator.openCodeVerification(sourceScreenKey.orEmpty(), phone)
                }
                is Result.Error -> {
                    _uiState.value = Error(ErrorAuthState(result.throwable.message))
                }

                // An empty result is shown with the same message as an invalid phone.
                Result.Empty -> {
                    _uiState.value = Error(IncorrectAuthState(R.string.error_incorrect_phone))
                }
            }
        }
    }

    fun openAgreement() {
        profileNavigator.openAgreement()
    }

    fun openPrivacy() {
        profileNavigator.privacy()
    }

    fun saveCaptchaToken(token: String) {
        viewModelScope.launch {
            authFeature.saveCaptchaToken(token = token)
        }
    }

    /**
     * Once the state is Success, page-load events are ignored.
     */
    fun onPageFinished(state: AuthUiState) {
        if (_uiState.value != Success) {
            _uiState.value = state
        }
    }
}
