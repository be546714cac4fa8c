/*
 * Pairs the order button's loading state with a payment type, which is nullable.
 */
package com.selmevo.feature_order.models.order

import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.payments.PaymentType

data class OrderButtonPresentation(
    val loadingButtonState: LoadingButtonState,
    val paymentType: PaymentType?
)
