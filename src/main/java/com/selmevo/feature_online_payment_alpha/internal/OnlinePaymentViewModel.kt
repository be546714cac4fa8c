/*
 * Connects a payment WebView to navigation and user messages. Page callbacks launch coroutines in
 * viewModelScope that push results through OnlinePaymentFeature, and the screen collects those
 * results from paymentResultFlow. onPageStarted also acts on the returned result: it navigates to
 * the success screen, shows an error message or goes back.
 */
package com.selmevo.feature_online_payment_alpha.internal

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmevo.core.ui.providers.InfoMessage
import com.selmevo.core.ui.providers.InfoMessageProvider
import com.selmevo.feature_online_payment.deps.OnlinePaymentNavigator
import com.selmevo.feature_online_payment.model.OnlinePaymentResult
import com.selmevo.feature_online_payment_alpha.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class OnlinePaymentViewModel(
    private val orderGuid: String,
    private val orderNumber: String,
    private val paymentFeature: OnlinePaymentFeature,
    private val paymentNavigator: OnlinePaymentNavigator,
    private val messageProvider: InfoMessageProvider,
    private val app: Application
) : ViewModel() {

    val paymentResultFlow: Flow<OnlinePaymentResult> = paymentFeature.paymentResultFlow

    fun onPageError() {
        viewModelScope.launch {
            paymentFeature.provideError()
        }
    }

    fun handleBack() {
        viewModelScope.launch {
            paymentNavigator.back()
            // This runs after the back navigation in the same coroutine, and the emit suspends
            // until the collectors receive the value.
            paymentFeature.handleBack()
        }
    }

    fun onPageStarted(url: String) {
        Log.e("WebView", "Started: $url")
        viewModelScope.launch {
            // The result is handled only after provideUrl has emitted it to collectors; e.g. a URL
            // containing status=success calls navigateSuccessPayment with this order's guid and
            // number.
            when (paymentFeature.provideUrl(url)) {
                is OnlinePaymentResult.RouteToSBP -> {
                    Log.e("WebView", "Route to SBP")
                    paymentNavigator.back()
                }
                is OnlinePaymentResult.Success -> {
                    paymentNavigator.navigateSuccessPayment(orderGuid, orderNumber)
                }
                is OnlinePaymentResult.Error -> {
                    // This message appears only for URLs classified as failed, because onPageError
                    // emits Error without showing anything.
                    messageProvider.showInfoMessage(
                        InfoMessage(
                            app.getString(R.string.error_bank_payment),
                            null,
                            null,
                            R.drawable.ic_dude_unhappy
                        )
                    )
                }
                is OnlinePaymentResult.RouteInside -> {
                    Log.e("WebView", "Route inside")
                }
                OnlinePaymentResult.HandleBack -> {
                    Log.e("WebView", "Handle back")
                }
            }
        }
    }
}
