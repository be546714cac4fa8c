/*
 * Contract that builds an online payment screen as a Fragment and exposes payment outcomes as a
 * flow.
 */
package com.selmevo.feature_online_payment.api

import androidx.fragment.app.Fragment
import com.selmevo.feature_online_payment.model.OnlinePaymentResult
import kotlinx.coroutines.flow.Flow

interface OnlinePaymentProvider {

    fun provideOnlinePaymentScreen(number: String, guid: String, url:String): Fragment

    val paymentResultFlow: Flow<OnlinePaymentResult>

}
