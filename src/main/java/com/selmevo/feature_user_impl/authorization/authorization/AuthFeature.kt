/*
 * Drives phone sign-in: it keeps the entered phone number, requests and checks SMS codes through
 * the API provider, and stores the resulting profile, bonus points, captcha token and saved
 * delivery address. Requesting a code starts a one-second countdown that publishes the seconds
 * left through smsCodeTimeOutFlow. The countdown runs in the class's own IO scope, can be paused
 * and resumed, and is reset to TIMEOUT_SECONDS only by restartTimer. requestSmsCode and
 * checkSmsCode both send whatever number updatePhoneNumber stored last.
 */
package com.selmevo.feature_user_impl.authorization.authorization

import com.selmevo.core.extensions.interval
import com.selmevo.core.extensions.withoutSpaces
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.core_api.models.profile.Profile
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_user.api.CaptchaStoreProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.core_user.internal.ProfileBonusUseCase
import com.selmevo.feature_delivery_map.model.toAddressDetails
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_user_impl.domain.SignUpUseCase
import com.selmevo.feature_user_impl.entities.SignUpData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AuthFeature(
    private val apiProvider: ApiProvider,
    private val profileStoreProvider: ProfileStoreProvider,
    private val captchaStoreProvider: CaptchaStoreProvider,
    private val deliveryAddressProvider: DeliveryAddressProvider,
    private val profileBonusUseCase: ProfileBonusUseCase,
    private val signUpUseCase: SignUpUseCase,
) {

    /**
     * Set by updatePhoneNumber; true when the newest number differs from the previous one once
     * spaces are removed.
     */
    private var _isPhoneChanged: Boolean = false
    val isPhoneChanged: Boolean get() = _isPhoneChanged

    internal var isTimerPause = false
    internal var smsCodeTimerJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Starts at TIMEOUT_SECONDS; startCountDown keeps its current value, so only resetTimer puts
     * it back to the full timeout.
     */
    internal val _smsCodeTimeOutFlow: MutableStateFlow<Int> = MutableStateFlow(TIMEOUT_SECONDS)
    val smsCodeTimeOutFlow: Flow<Int> = _smsCodeTimeOutFlow

    private var _currentPhoneNumber: String = ""
    val currentPhoneNumber: String
        get() = _currentPhoneNumber

    val isTimerActive: Boolean
        get() = smsCodeTimerJob?.isActive ?: false

    fun updatePhoneNumber(phone: String) {
        // Spaces are ignored in the comparison, so reformatting the same digits does not count as
        // a change, while the stored number keeps its spaces as entered.
        _isPhoneChanged = phone.withoutSpaces() != _currentPhoneNumber.withoutSpaces()
        _currentPhoneNumber = phone
    }

    suspend fun requestSmsCode(): Result<Int> = withContext(Dispatchers.IO) {
        // The countdown starts before the request is sent and whatever the request returns.
        startCountDown()
        // A missing stored token is sent as an empty string.
        val captchaToken = captchaStoreProvider.getCaptchaToken() ?: ""
        apiProvider.requestSmsCode(
            _currentPhoneNumber,
            captchaToken
        )
    }

    suspend fun checkSmsCode(code: String): Result<Profile> = withContext(Dispatchers.IO) {
        apiProvider.checkSmsCode(code = code, phone = currentPhoneNumber)
    }

    suspend fun updateProfile(profile: Profile) {
        profileStoreProvider.updateProfile(profile)
    }

    suspend fun updateProfilePoints() {
        profileBonusUseCase.refreshPoints()
    }

    suspend fun sendAddressFromLocalDataSource(): Result<List<AddressDetails>> {
        val profile = profileStoreProvider.getProfile()
        val profileAddress = deliveryAddressProvider.getSavedAddress()
        // The API is called only when both a profile and a saved address exist; otherwise an Error
        // is returned without any request.
        return if (profile != null && profileAddress != null) {
            apiProvider.addAddressToProfile(profileAddress.toAddressDetails())
        } else {
            Result.Error(Throwable("Profile or address is null"))
        }
    }

    // Ticks once per second, decrementing the timeout unless paused; stops at zero.
    private fun startCountDown() {
        // Cancelling the previous ticker first stops two jobs from decrementing the same flow.
        smsCodeTimerJob?.cancel()
        isTimerPause = false

        smsCodeTimerJob =
            scope.launch {
                interval(SECOND_IN_MILLS).collect {
                    // Starting from 60, the value reaches 0 after 60 ticks, and the following tick
                    // cancels the job, so isTimerActive stays true for about a second after 0 is
                    // shown.
                    if (_smsCodeTimeOutFlow.value <= 0) {
                        smsCodeTimerJob?.cancel()
                    } else if (!isTimerPause) {
                        _smsCodeTimeOutFlow.update { it - 1 }
                    }
                }
            }
    }

    fun pauseTimer() {
        isTimerPause = true
    }

    fun continueTimer() {
        isTimerPause = false
    }

    private fun resetTimer() {
        smsCodeTimerJob?.cancel()
        // Resetting after the cancel stops the old job from decrementing the fresh value.
        _smsCodeTimeOutFlow.value = TIMEOUT_SECONDS
    }

    fun restartTimer() {
        resetTimer()
        startCountDown()
    }

    fun checkPhoneNumberAndTimeStatus(signUpData: SignUpData) {
        signUpUseCase.checkPhoneNumber(signUpData)

        // The timer restarts only after the countdown has fully expired; a running countdown is
        // left unchanged.
        if (_smsCodeTimeOutFlow.value == 0) {
            restartTimer()
        }
    }

    suspend fun saveCaptchaToken(token: String) {
        withContext(Dispatchers.IO) {
            captchaStoreProvider.saveCaptchaToken(token)
        }
    }

    companion object {
        private const val SECOND_IN_MILLS = 1000L
        const val TIMEOUT_SECONDS = 60
    }
}
