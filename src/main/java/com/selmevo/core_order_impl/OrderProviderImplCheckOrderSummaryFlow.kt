/*
 * Turns an order check state into an OrderSummary state, subtracting bonus points from the final
 * price. Loading and Initial both become Loading, Empty passes through, Success copies discount,
 * delivery and prices from the check, and errors pass through unless the profile is empty.
 */
package com.selmevo.core_order_impl

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.map
import com.selmevo.core_api.models.order.OrderCheckResult
import com.selmevo.core_order.exception.OrderException
import com.selmevo.core_order.models.OrderSummary

internal fun OrderProviderImpl.checkOrderSummaryFlow(
    orderSum: Double,
    bonusPoints: Int?,
    it: DataState<OrderCheckResult>
): DataState<OrderSummary> =
    when (it) {
        is DataState.Loading, DataState.Initial -> DataState.Loading()
        is DataState.Success -> it.map { checkResult ->
            OrderSummary(
                bonusPoints,
                checkResult.discount,
                checkResult.delivery,
                checkResult.fullPrice,
                checkResult.finalPrice - (bonusPoints ?: 0)
            )
        }

        is DataState.Error -> if (it.error is OrderException.EmptyProfile)
            // An EmptyProfile error still yields a summary from orderSum with no discount or
            // delivery: orderSum 1000.0 and bonusPoints 150 give a final price of 850.0, while
            // null points subtract 0.
            DataState.Success(
                OrderSummary(
                    bonusPoints,
                    null,
                    null,
                    orderSum,
                    orderSum - (bonusPoints ?: 0),
                )
            ) else DataState.Error(it.error)

        DataState.Empty -> DataState.Empty
    }
