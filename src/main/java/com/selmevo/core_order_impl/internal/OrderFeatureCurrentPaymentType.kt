/*
 * Maps loaded payment type lists to the chosen payment type, keeping the surrounding DataState
 * wrapper.
 */
package com.selmevo.core_order_impl.internal

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.map
import com.selmevo.core_api.models.payments.PaymentType
import com.selmevo.core_order_impl.extension.getCurrentPaymentType

/**
 * A null guid matches nothing unless an entry's guid is null, so it usually falls back to the
 * highest sort entry.
 */
internal fun DataState<List<PaymentType>>.currentPaymentType(
    paymentTypeGuid: String?,
): DataState<PaymentType> = map { it.getCurrentPaymentType(paymentTypeGuid) }
