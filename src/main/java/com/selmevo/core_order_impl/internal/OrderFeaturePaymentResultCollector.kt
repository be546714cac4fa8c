/*
 * Turns online payment results into order creation outcomes on the feature's shared state flow.
 * Only Success and HandleBack reach the job cancellation at the end; every other result returns
 * first.
 */
package com.selmevo.core_order_impl.internal

import com.selmevo.core_order.exception.OrderException
import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.models.OrderCreateResult
import com.selmevo.feature_online_payment.model.OnlinePaymentResult
import kotlinx.coroutines.flow.FlowCollector

internal class OrderFeaturePaymentResultCollector(
    private val feature: OrderFeature,
    private val order: CoreOrder,
) : FlowCollector<OnlinePaymentResult> {

    override suspend fun emit(value: OnlinePaymentResult) {
        when (value) {
            is OnlinePaymentResult.Success -> {
                // Reports the order as created; the handler job is cancelled right after.
                feature._createOrderStateFlow.emit(OrderCreateResult.OrderCreated(order))
            }

            // The payment handler keeps running for these results
            is OnlinePaymentResult.Error -> return

            // Going back becomes a creation error carrying the same order.
            OnlinePaymentResult.HandleBack -> feature._createOrderStateFlow.emit(
                OrderCreateResult.OrderCreationError(OrderException.HandleBack, order)
            )

            OnlinePaymentResult.RouteInside,
            OnlinePaymentResult.RouteToSBP -> return
        }
        // Runs only after Success or HandleBack have emitted, so the outcome goes out before the
        // handler stops.
        feature.paymentHandlerJob?.cancel()
    }
}
