/*
 * Implements the provider by forwarding to an SbpFeature taken from Koin; building an instance
 * also asks that feature to refresh its banks list.
 */
package com.selmevo.feature_sbp_payment_impl

import com.selmevo.core_order.models.CoreOrder
import com.selmevo.feature_sbp_payment.api.SbpPaymentProvider
import com.selmevo.feature_sbp_payment_impl.internal.SbpFeature

import org.koin.java.KoinJavaComponent

class SbpPaymentProviderImpl : SbpPaymentProvider {

	/**
	 * Koin's inject is lazy, so the init block's call is what first resolves this during
	 * construction.
	 */
	private val paymentFeature: SbpFeature by KoinJavaComponent.inject(SbpFeature::class.java)

	init {
		paymentFeature.refreshBanksList()
	}

	override fun openBankSelectDialog(paymentUrl: String, order: CoreOrder?) {
		paymentFeature.openSelectDialog(paymentUrl, order)
	}
}
