/*
 * Classifies payment-page events into OnlinePaymentResult values and broadcasts each one on a
 * shared flow. Errors and back presses are emitted as they are, while a page URL is classified by
 * proceedUrl, then emitted and also returned.
 */
package com.selmevo.feature_online_payment_alpha.internal

import com.selmevo.feature_online_payment.model.OnlinePaymentResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class OnlinePaymentFeature {

    /**
     * With no replay or buffer, emit waits for the current collectors, and a value emitted while
     * none are collecting is dropped.
     */
    private val _paymentResultFlow = MutableSharedFlow<OnlinePaymentResult>()
    val paymentResultFlow = _paymentResultFlow as SharedFlow<OnlinePaymentResult>

    suspend fun provideError() {
        _paymentResultFlow.emit(
            OnlinePaymentResult.Error
        )
    }

    suspend fun handleBack() {
        _paymentResultFlow.emit(
            OnlinePaymentResult.HandleBack
        )
    }

    suspend fun provideUrl(url: String): OnlinePaymentResult {
        val result = proceedUrl(url)
        _paymentResultFlow.emit(result)
        return result
    }

    // Maps the payment page URL to a result by its status query parameter
    private fun proceedUrl(url: String): OnlinePaymentResult {
        // Fail is tested first, so a URL that holds both statuses yields Error.
        return if (url.contains("status=fail", true)) {
            OnlinePaymentResult.Error
        } else if (url.contains("status=success", true)) {
            OnlinePaymentResult.Success
        } else {
            OnlinePaymentResult.RouteInside
        }
    }
}
