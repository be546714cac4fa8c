package com.selmevo.feature_order_impl.presentation.mapper

import com.selmevo.core.data.DataState
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.payments.PaymentType
import com.selmevo.feature_order.models.order.OrderButtonPresentation

/**
 * Only a Success state supplies a payment type; Loading, Error, null or any other state gives a
 * button with no payment.
 */
private fun toOrderButtonPresentation(
	buttonState: LoadingButtonState,
	paymentType: DataState<PaymentType>?,
) = if (paymentType is DataState.Loading) {
	OrderButtonPresentation(
		loadingButtonState = buttonState,
		paymentType = null,
	)
} else {
	// Only a successful state carries a payment type
	when (paymentType) {
		is DataState.Error,
		is DataState.Success,
		-> OrderButtonPresentation(
			buttonState,
			(paymentType as? DataState.Success)?.data,
		)

		else -> OrderButtonPresentation(
			buttonState,
			null,
		)
	}

}
