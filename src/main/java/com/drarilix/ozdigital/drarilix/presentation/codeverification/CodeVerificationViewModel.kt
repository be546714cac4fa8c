/*
 * Drives the SMS code verification screen through one state flow that holds the button state and
 * error state the UI observes. On creation it loads config and then mirrors the auth feature's
 * timeout countdown into the button state. checkSmsCode pauses the timer and shows loading. On
 * success it updates the profile, push token, points and address, refreshes order data when the
 * screen was opened from "order", and navigates back. Failures resume the timer and become an
 * error state, and getNewCode restarts the timer before asking for a fresh code.
 */
package com.drarilix.ozdigital.drarilix.presentation.codeverification

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.selmevo.core.ui.BaseViewModel
import com.selmevo.core_api.models.Result
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.feature_delivery_map_impl.internal.feature.AddressFeature
import com.selmevo.feature_notification.PushTokenServiceProvider
import com.selmevo.feature_user.authorization.AuthState
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user_impl.authorization.authorization.AuthFeature
import com.selmevo.feature_user_impl.domain.GetConfigUseCase
import com.drarilix.ozdigital.drarilix.R
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CodeVerificationViewModel(
    private val profileNavigator: ProfileNavigator,
    private val authFeature: AuthFeature,
    private val addressFeature: AddressFeature,
    private val orderProvider: OrderProvider,
    private val sourceScreenKey: String?,
    private val pushTokenServiceProvider: PushTokenServiceProvider,
    private val getConfigUseCase: GetConfigUseCase
) : BaseViewModel(profileNavigator) {

    /**
     * All writes go through update, so writes from separate coroutines are applied atomically.
     */
    private val _uiState = MutableStateFlow(CodeVerificationUiState())
    val uiState: StateFlow<CodeVerificationUiState> = _uiState

    init {
        viewModelScope.launch {
            // Config loading finishes before collection starts, because collect suspends for as
            // long as the flow keeps emitting.
            getConfigUseCase()
            authFeature.smsCodeTimeOutFlow
                .collect { timeOut ->
                    _uiState.update { currentState ->
                        currentState.copy(
                            buttonState = if (authFeature.isTimerActive) {
                                CodeVerificationButtonState.Timeout(timeOut)
                            } else {
                                CodeVerificationButtonState.Enabled
                            }
                        )
                    }
                }
        }
    }

    fun checkSmsCode(code: String, hideKeyBoard: () -> Unit) {
        // The timer is paused so countdown ticks from the collector in init do not overwrite
        // Loading while the check runs.
        authFeature.pauseTimer()
        _uiState.update {
            it.copy(
                buttonState = CodeVerificationButtonState.Loading
            )
        }
        viewModelScope.launch {
            when (val profileResult = authFeature.checkSmsCode(code)) {
                is Result.Success -> {
                    val profile = profileResult.data
                    authFeature.updateProfile(profile)
                    pushTokenServiceProvider.sendNotificationToken()
                    authFeature.updateProfilePoints()
                    // On success, the guid of the first remote address is copied onto the locally
                    // saved address and saved again. An empty list or no local address saves
                    // nothing.
                    authFeature.sendAddressFromLocalDataSource()
                        .doOnSuccess { remoteAddressList ->
                            val localAddress = addressFeature.getLocalSavedAddress()
                            remoteAddressList.firstOrNull()?.guid?.let { guid ->
                                localAddress?.copy(guid = guid)?.let {
                                    addressFeature.saveLocalAddress(it)
                                }
                            }
                        }
                    // Only the "order" source rechecks the order and promo, and it does so before
                    // navigating back.
                    if (sourceScreenKey == "order") {
                        orderProvider.checkOrder()
                        orderProvider.checkPromo()
                    }
                    // A null source key skips navigation, but the button is still re-enabled.
                    sourceScreenKey?.let { sourceScreenKey ->
                        profileNavigator.backTo(sourceScreenKey)
                    }
                    _uiState.update {
                        it.copy(
                            buttonState = CodeVerificationButtonState.Enabled
                        )
                    }
                    hideKeyBoard()
                }

                is Result.Error -> {
                    authFeature.continueTimer()
                    // UnknownHostException shows the fixed internet error string. Any other
                    // throwable shows its message, which may be null.
                    when (profileResult.throwable) {
                        is UnknownHostException -> setErrorState(R.string.error_internet)
                        else -> setErrorState(profileResult.throwable.message)
                    }
                }

                else -> {
                    // Any result that is neither Success nor Error is shown as an incorrect code,
                    // and the timer is not resumed here.
                    setErrorState(R.string.error_incorrect_code)
                }
            }
        }
    }

    /**
     * Only the error is reset, and the button state stays as it is.
     */
    fun clearErrorState() {
        _uiState.update {
            it.copy(
                errorState = AuthState.Idle
            )
        }
    }

    fun getNewCode() {
        viewModelScope.launch {
            // The countdown restarts before the request, so it is already visible while the
            // request runs.
            authFeature.restartTimer()
            authFeature.requestSmsCode()
        }
    }

    /**
     * A resource id takes precedence over a string, and if both are null the error becomes Idle.
     * For example, R.string.error_internet yields IncorrectAuthState with that id.
     */
    private fun setErrorState(
        @StringRes errorListRes: Int? = null,
        errorListString: String? = null
    ) {
        _uiState.update {
            val stateInternet = when {
                errorListRes != null -> AuthState.IncorrectAuthState(errorListRes)
                errorListString != null -> AuthState.ErrorAuthState(errorListString)
                else -> AuthState.Idle
            }

            it.copy(
                buttonState = if (authFeature.isTimerActive) {
                    uiState.value.buttonState
                } else {
                    CodeVerificationButtonState.Enabled
                },
                errorState = stateInternet
            )
        }
    }

    /**
     * This overload handles raw messages and always produces ErrorAuthState, even when the message
     * is null.
     */
    private fun setErrorState(error: String?) {
        _uiState.update {
            val state = AuthState.ErrorAuthState(error)

            it.copy(
                buttonState = if (authFeature.isTimerActive) {
                    uiState.value.buttonState
                } else {
                    CodeVerificationButtonState.Enabled
                },
                errorState = state
            )
        }
    }
}
