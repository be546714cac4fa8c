/*
 * Implements the provider: screens are new OnlinePaymentFragment instances, and results come from
 * an OnlinePaymentFeature resolved through Koin.
 */
package com.selmevo.feature_online_payment_alpha

import androidx.fragment.app.Fragment
import com.selmevo.feature_online_payment.api.OnlinePaymentProvider
import com.selmevo.feature_online_payment.model.OnlinePaymentResult
import com.selmevo.feature_online_payment_alpha.internal.OnlinePaymentFeature
import kotlinx.coroutines.flow.Flow
import org.koin.java.KoinJavaComponent

class AlphaOnlinePaymentProvider: OnlinePaymentProvider{

    /**
     * Koin resolves this on first access, so a missing definition fails then, not at construction.
     */
    private val paymentFeature: OnlinePaymentFeature by KoinJavaComponent.inject(OnlinePaymentFeature::class.java)

    override fun provideOnlinePaymentScreen(number: String, guid: String, url:String): Fragment {
        return OnlinePaymentFragment.newInstance(number, guid, url)
    }

    /**
     * Read once and cached, so every caller gets the same flow instance.
     */
    override val paymentResultFlow: Flow<OnlinePaymentResult> by lazy { paymentFeature.paymentResultFlow }
}
