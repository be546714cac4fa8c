/*
 * Builds the order history list for a profile screen and decides where a tap on an order leads. On
 * creation it fetches the history on the IO dispatcher, refreshes each order's status
 * concurrently, maps the result to adapter items, and only then loads order data from the provider
 * into a state flow. Until the history arrives the list holds loading placeholders, and an error
 * or empty result shows one empty item. Click handling reads the order data map, so taps made
 * before it loads always open the plain order screen.
 */
package com.selmevo.feature_user_impl.order_history

import androidx.lifecycle.viewModelScope
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.roundUpToInt
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_api.models.ordercard.order_status.StatusType.Companion.toPresentationStatusType
import com.selmevo.core_api.models.orderhistory.OrderHistoryDomain
import com.selmevo.core_order.OrderStatus
import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user.model.OrderHistoryAdapterPresentation
import com.selmevo.feature_user.viewmodels.OrderHistoryViewModel
import com.selmevo.feature_user_impl.profile.domain.ProfileFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderHistoryViewModelImpl(
    private val profileNavigator: ProfileNavigator,
    private val profileFeature: ProfileFeature,
    private val ordersProvider: OrderProvider
) : OrderHistoryViewModel(profileNavigator) {

    /**
     * Keyed by order guid and stays null until init has finished both loads.
     */
    private var _orderDataFlow: MutableStateFlow<Map<String, Pair<String, CoreOrder?>?>?> = MutableStateFlow(null)
    private val orderDataFlow: StateFlow<Map<String, Pair<String, CoreOrder?>?>?> = _orderDataFlow

    /**
     * Initial maps to loading, so observers first see six placeholder items.
     */
    private val _historyResult = MutableStateFlow(toPresentation(DataState.Initial))

    override val historyResult: Flow<List<OrderHistoryAdapterPresentation>> = _historyResult

    init {
        // History is fetched first and order data second, so the map is still null while the
        // history request runs.
        viewModelScope.launch {
            getOrderHistory()
            _orderDataFlow.emit(ordersProvider.getOrderData())
        }
    }

    override fun openMenu() {
        profileNavigator.openHome()
    }

    override fun handleOrderClick(
        orderGuid: String,
        orderNumber: String,
        orderStatus: OrderStatus
    ) {
        // Only these two statuses can lead to the payment screen.
        val value = orderStatus == OrderStatus.UNCONFIRMED ||
                orderStatus == OrderStatus.AWAITING_PAYMENT

        // For example, AWAITING_PAYMENT with a non-null map entry opens openOrderToPay, while
        // UNCONFIRMED with no entry falls through to openOrder.
        if (value && isOrderPayedByCard(orderGuid)) {
            profileNavigator.openOrderToPay(orderGuid, orderNumber)
        } else {
            profileNavigator.openOrder(orderGuid, orderNumber, orderStatus)
        }

    }

    private fun isOrderPayedByCard(orderGuid: String): Boolean {
        // Returns false both when the map is not loaded yet and when the guid is missing or maps
        // to null.
        return orderDataFlow.value?.get(orderGuid) != null
    }

    private suspend fun getOrderHistory() {
        // Error and Empty both go through toPresentation and end up as the single empty item.
        when (val r = withContext(Dispatchers.IO) { profileFeature.getOrderHistory() }) {
            is DataState.Success -> {
                val updatedOrders = getOrdersWithUpdatedStatus(r.data)
                _historyResult.emit(updatedOrders.toOrderHistoryAdapterPresentation())
            }
            else -> _historyResult.emit(toPresentation(r))
        }
    }

    private fun toPresentation(dataState: DataState<List<OrderHistoryDomain>>): List<OrderHistoryAdapterPresentation> {
        return when (dataState) {
            is DataState.Initial -> toLoadingPresentation()
            is DataState.Empty -> toEmptyPresentation()
            is DataState.Error -> toEmptyPresentation()
            is DataState.Loading -> toLoadingPresentation()
            is DataState.Success -> dataState.data.toOrderHistoryAdapterPresentation()
        }
    }

    private suspend fun getOrdersWithUpdatedStatus(orders: List<OrderHistoryDomain>)
            : List<OrderHistoryDomain> {
        // coroutineScope waits for every per-order request, and if one of them throws, its
        // siblings are cancelled and the exception propagates. awaitAll returns the results in the
        // input order.
        return coroutineScope {
            orders.map { o ->
                async {
                    o.copy(statusCode = getCurrentStatus(o))
                }
            }.awaitAll()
        }
    }

    private suspend fun getCurrentStatus(order: OrderHistoryDomain): StatusType {
        // On any non-success result the order keeps the status it already had.
        return when (val r = profileFeature.getOrderStatus(order.guidOrder)) {
            is DataState.Success -> r.data
            else -> order.statusCode
        }
    }

    private fun List<OrderHistoryDomain>.toOrderHistoryAdapterPresentation():
            List<OrderHistoryAdapterPresentation> {
        return map {
            // The amount is rounded up to an Int before it is turned into a string, and a null
            // amount becomes an empty string.
            OrderHistoryAdapterPresentation.Order(
                orderGuid = it.guidOrder,
                number = it.number,
                rating = it.rating,
                amount = it.amount?.roundUpToInt()?.toString().orEmpty(),
                products = it.products,
                dateDelivery = it.dateDelivery,
                waitingDelivery = it.waitingDelivery,
                status = it.statusCode.toPresentationStatusType(),
                isPickUp = it.isPickUp
            )
        }
    }

    private fun toLoadingPresentation(): List<OrderHistoryAdapterPresentation> {
        // The range 0..5 is inclusive, so this yields six identical Loading items.
        return (0..5).toList().map { OrderHistoryAdapterPresentation.Loading }
    }

    private fun toEmptyPresentation(): List<OrderHistoryAdapterPresentation> {
        return listOf(OrderHistoryAdapterPresentation.EmptyOrders)
    }

    private fun toErrorPresentation(error: Throwable): List<OrderHistoryAdapterPresentation> {
        return listOf(OrderHistoryAdapterPresentation.ErrorOrders(error))
    }

}
