/*
 * Keeps online-payment links per order in an in-memory map from order guid to a pair of payment
 * link and order, mirrored to OrderDataStore. Saving and removal merge stored entries into the
 * map, change it and write the whole map back. proceedOrderOnlinePayment requests a payment URL
 * from the API and saves it by that path.
 */
package com.selmevo.core_order_impl.domain

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.order.Order
import com.selmevo.core_api.models.payments.OnlinePaymentLink
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_order.exception.OrderException
import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.models.OrderCreateResult
import com.selmevo.core_order.providers.isValid
import com.selmevo.core_order_impl.internal.dataStore.OrderDataStore
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider

class PaymentUseCase(
    private val dataStore: OrderDataStore,
    private val apiProvider: ApiProvider,
    private val profileStoreProvider: ProfileStoreProvider,
    private val deliveryAddressProvider: DeliveryAddressProvider,
) {

    /**
     * Persists between calls; refreshOrderMap only adds or overwrites, so entries missing from the
     * store stay until clearOrderGuidAndPaymentLink clears the map.
     */
    private val orderMap = mutableMapOf<String, Pair<String, CoreOrder>>()

    /**
     * Rebuilds the map from stored entries whose guid belongs to a valid active order, e.g. stored
     * A and B with only A active and valid leaves just A.
     */
    suspend fun clearOrderGuidAndPaymentLink(activeOrders: List<Order>) {
        orderMap.clear()
        dataStore.getOrderData()?.let { orderData ->
            orderData.keys.forEach { orderGuid ->
                activeOrders.filter { isValid(it) }.find { it.guid == orderGuid }?.also { activeOrder ->
                    orderMap[activeOrder.guid] = orderData[activeOrder.guid] ?: return@also
                }
            }
        }
        // Only entries of valid active orders stay; with none left, stored data is emptied too.
        if (orderMap.isEmpty() && dataStore.getOrderData().isNullOrEmpty()) return
        dataStore.setOrderData(orderMap)
    }

    suspend fun saveOrderDataWithPaymentLink(paymentLink: String, order: CoreOrder) {
        // Loading stored entries first keeps earlier links; a guid already present is replaced by
        // the new link and order.
        dataStore.getOrderData()?.also { refreshOrderMap(it.keys, it) }
        orderMap[order.guid] = paymentLink to order
        dataStore.setOrderData(orderMap)
    }

    /**
     * Guids without a stored entry are skipped, and existing map entries are never removed here.
     */
    private fun refreshOrderMap(oldOrderGuids: Set<String>, oldOrderMap: Map<String, Pair<String, CoreOrder>>) {
        oldOrderGuids.forEach { orderGuid ->
            orderMap[orderGuid] = oldOrderMap[orderGuid] ?: return@forEach
        }
    }

    suspend fun clearOrderPreferences(orderGuid: String) {
        dataStore.getOrderData()?.also {
            refreshOrderMap(it.keys, it)
            // An unknown guid removes nothing, yet the map is still written back; with no stored
            // data the current in-memory map is written unchanged.
            orderMap.remove(orderGuid)
        }
        dataStore.setOrderData(orderMap)
    }

    suspend fun proceedOrderOnlinePayment(order: CoreOrder): OrderCreateResult {
        // Email may be null and is passed on unchanged; a missing city guid is sent empty.
        val clientEmail = profileStoreProvider.getProfile()?.email
        val cityGuid = deliveryAddressProvider.getSavedAddress()?.cityGuid
        val description = "Заказ из приложения: № ${order.number}"
        val result = apiProvider.getOnlinePaymentUrl(
            cityGuid.orEmpty(),
            order.guid,
            order.orderPrice,
            clientEmail,
            description
        )
        // Needs both a Success result and non-null data; any other outcome saves nothing and
        // returns the payment-link error.
        if (result is Result.Success && result.data != null) {
            val paymentLink = result.data.paymentUrl
            saveOrderDataWithPaymentLink(paymentLink, order)
            return OrderCreateResult.RequestOnlinePayment(
                orderNumber = order.number,
                orderGuid = order.guid,
                paymentUrl = result.data.paymentUrl
            )
        } else
            return OrderCreateResult.OrderCreationError(OrderException.FailedToCreateOnlinePaymentLink)
    }
}
