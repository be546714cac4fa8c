/*
 * Starts an SBP payment for an order and later checks its outcome. proceedOrderSBPPayment asks the
 * API for a payment link. On success, it saves the link through OrderProvider along with a copy of
 * the order that carries the SBP payment id and order number. checkSbpPaymentState reads that
 * saved copy back by order guid, so it only works after a successful proceedOrderSBPPayment. It
 * then turns the API's payment state into a single order result, or throws RetryException while
 * payment is unresolved.
 */
package com.selmevo.feature_order_impl.internal

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.payments.SbpPaymentLink
import com.selmevo.core_api.models.payments.SbpPaymentState
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_order.exception.OrderException
import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.models.OrderCreateResult
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_sbp_payment.api.SbpPaymentProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class OrderSbpFeature(
    private val apiProvider: ApiProvider,
    private val deliveryAddressProvider: DeliveryAddressProvider,
    private val profileProvider: ProfileStoreProvider,
    private val sbpProvider: SbpPaymentProvider,
    private val orderProvider: OrderProvider
) {

    suspend fun proceedOrderSBPPayment(
        coreOrder: CoreOrder
    ): Result<SbpPaymentLink> {
        // With no profile email is sent as null; with no saved address cityGuid is sent empty.
        val profile = profileProvider.getProfile()
        val email = profile?.email
        val savedAddress = deliveryAddressProvider.getSavedAddress()
        val cityGuid = savedAddress?.cityGuid
        val description = "Заказ из приложения: № ${coreOrder.number}"
        val result = apiProvider.getSbpPaymentUrl(
            cityGuid = cityGuid.orEmpty(),
            orderGuid = coreOrder.guid,
            orderPrice = coreOrder.orderPrice,
            userEmail = email,
            description = description
        ).flatMap { link -> link?.let { Result.Success(it) } ?: Result.Empty }
        val paymentUrl = result.dataOrNull()
        // On an error or empty result nothing is saved, and the same result is returned to the
        // caller unchanged.
        if (paymentUrl != null) {
            // Copies every field of the incoming order and adds the two SBP identifiers that
            // checkSbpPaymentState needs later to query the payment status.
            val coreOrderData = CoreOrder(
                guid = coreOrder.guid,
                number = coreOrder.number,
                creationDate = coreOrder.creationDate,
                orderStatus = coreOrder.orderStatus,
                orderPrice = coreOrder.orderPrice,
                paymentType = coreOrder.paymentType,
                sbpPaymentId = paymentUrl.id,
                sbpOrderNumber = paymentUrl.orderNumber
            )
            orderProvider.savePaymentLink(paymentUrl.paymentUrl, coreOrderData)
        }
        return result
    }

    fun checkSbpPaymentState(orderGuid: String): Flow<OrderCreateResult> = flow {
        // The saved order is found by guid and taken from the second element of the stored pair.
        val coreOrderData = orderProvider.getOrderData()?.get(orderGuid)?.second
        // If the saved data, the guid, or either SBP identifier is missing, the flow emits a
        // failed-payment error without calling the API.
        if (coreOrderData?.sbpPaymentId == null || coreOrderData.sbpOrderNumber == null) {
            emit(OrderCreateResult.OrderCreationError(OrderException.FailedOnlinePayment()))
            return@flow
        }
        val cityGuid = deliveryAddressProvider.getSavedAddress()?.cityGuid
        when (val data = apiProvider.checkSbpPaymentState(
            coreOrderData.sbpPaymentId,
            coreOrderData.sbpOrderNumber,
            cityGuid.orEmpty()
        )
        ) {
            is Result.Success -> {
                // Accepted and Rejected each end the flow with one emission. Processing or a null
                // state throws RetryException instead, so the flow fails with that exception type
                // rather than completing.
                when (data.data) {
                    is SbpPaymentState.Accepted -> emit(
                        OrderCreateResult.OrderCreated(coreOrderData)
                    )

                    is SbpPaymentState.Processing, null -> throw RetryException()
                    is SbpPaymentState.Rejected -> emit(
                        OrderCreateResult.OrderCreationError(
                            OrderException.InvalidBankPayment,
                            coreOrderData
                        )
                    )
                }
            }

            is Result.Error -> emit(
                OrderCreateResult.OrderCreationError(
                    OrderException.FailedOnlinePayment(errorMessage = data.throwable.message),
                    coreOrderData
                )
            )

            else -> emit(
                OrderCreateResult.OrderCreationError(
                    OrderException.FailedOnlinePayment(),
                    coreOrderData
                )
            )
        }
    }
}
