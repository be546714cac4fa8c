/*
 * Re-runs payment for an order already saved in the order data store, choosing the path by its
 * payment type, and reports outcomes through a replayed shared flow. repeatToPay reads the saved
 * (payment link, order) pair. For online payment it launches a coroutine that watches the
 * provider's result flow and returns the link to open, while SBP just gets the link back. Watcher
 * results and values passed to setOrderState all land in orderRepeatToPayFlow, and
 * paymentHandlerJob lets at most one watcher from this class run at a time.
 */
package com.selmevo.core_order_impl.internal

import com.selmevo.core_api.models.payments.PaymentTypeDomain
import com.selmevo.core_order.exception.OrderException
import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.models.OrderCreateResult
import com.selmevo.core_order_impl.internal.dataStore.OrderDataStore
import com.selmevo.feature_online_payment.api.OnlinePaymentProvider
import com.selmevo.feature_online_payment.model.OnlinePaymentResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class RepeatPaymentFeature(
    private val dataStore: OrderDataStore,
    private val scope: CoroutineScope,
    private val onlinePaymentProvider: OnlinePaymentProvider,
) {
    /**
     * Holds the current result watcher; it is cancelled when a new online repeat starts, and it
     * cancels itself after a final result.
     */
    private var paymentHandlerJob: Job? = null

    /**
     * The latest state is replayed, so the to-pay card opened after it was set still receives it.
     */
    private val _orderRepeatToPayFlow = MutableSharedFlow<OrderCreateResult>(replay = 1)
    val orderRepeatToPayFlow: Flow<OrderCreateResult> = _orderRepeatToPayFlow

    suspend fun repeatToPay(orderGuid: String): OrderCreateResult {
        // A null store or an unknown guid both fall through to the EmptyOrder error below.
        val order = dataStore.getOrderData()?.get(orderGuid)
        // The stored pair destructures as (payment link, order); the inner order shadows the outer
        // name inside this block.
        order?.also { (paymentLink, order) ->
            return when (order.paymentType) {
                PaymentTypeDomain.OnlinePayment -> {
                    proceedOrderOnlinePayment(order)
                }

                PaymentTypeDomain.SBPPayment -> {
                    OrderCreateResult.RequestSbpPayment(order, paymentLink)
                }

                else -> OrderCreateResult.OrderCreationError(OrderException.EmptyPaymentType)
            }
        }
        return OrderCreateResult.OrderCreationError(OrderException.EmptyOrder)
    }

    private suspend fun proceedOrderOnlinePayment(order: CoreOrder): OrderCreateResult {
        // Reads the store again by guid; if the entry is gone by now, the result is
        // InvalidBankPayment instead.
        dataStore.getOrderData()?.get(order.guid)?.also { orderSaved ->
            return oldOrder(orderSaved)
        }
        return OrderCreateResult.OrderCreationError(OrderException.InvalidBankPayment)
    }

    private fun oldOrder(
        orderSaved: Pair<String, CoreOrder>,
    ): OrderCreateResult {
        val paymentLink = orderSaved.first
        val order = orderSaved.second
        // The watcher is launched before the online payment request is returned to the caller.
        startPaymentHandler(order)
        return OrderCreateResult.RequestOnlinePayment(
            orderNumber = order.number,
            orderGuid = order.guid,
            paymentUrl = paymentLink
        )
    }

    private fun startPaymentHandler(
        order: CoreOrder,
    ) {
        // Cancelling first stops a watcher for an earlier order from emitting its results into the
        // shared flow.
        paymentHandlerJob?.cancel()
        paymentHandlerJob = scope.launch {
            // Error, back and success are final: each emits a result and then cancels this job,
            // ending collection. The two route results are ignored, and collection goes on.
            onlinePaymentProvider.paymentResultFlow.collect { result ->
                when (result) {
                    is OnlinePaymentResult.Error -> {
                        _orderRepeatToPayFlow.emit(
                            OrderCreateResult.OrderCreationError(
                                OrderException.InvalidBankPayment,
                                order
                            )
                        )
                        paymentHandlerJob?.cancel()
                    }

                    OnlinePaymentResult.HandleBack -> {
                        _orderRepeatToPayFlow.emit(
                            OrderCreateResult.OrderCreationError(
                                OrderException.FailedOnlinePayment(),
                                order
                            )
                        )
                        paymentHandlerJob?.cancel()
                    }

                    OnlinePaymentResult.RouteInside -> Unit

                    OnlinePaymentResult.RouteToSBP -> Unit

                    is OnlinePaymentResult.Success -> {
                        _orderRepeatToPayFlow.emit(OrderCreateResult.OrderCreated(order))
                        paymentHandlerJob?.cancel()
                    }
                }
            }
        }
    }

    /**
     * Lets other code push any result into the same replayed flow, replacing the cached value that
     * new collectors receive.
     */
    suspend fun setOrderState(createResult: OrderCreateResult) {
        _orderRepeatToPayFlow.emit(createResult)
    }


}
