/*
 * Models the rows of an order-history list as a sealed hierarchy: loading, single orders, product
 * images, a group of orders, error and empty. Each variant overrides areItemsTheSame from
 * BaseListDiffer with its own rule for when two rows count as the same item.
 */
package com.selmevo.feature_user.model

import com.selmevo.core.extensions.isListEqual
import com.selmevo.core.ui.recycler.BaseListDiffer
import com.selmevo.core_api.models.orderhistory.OrderStatusPresentationType
import com.selmevo.core_api.models.orderhistory.ProductHistory
import kotlinx.datetime.LocalDateTime

sealed class OrderHistoryAdapterPresentation : BaseListDiffer<OrderHistoryAdapterPresentation>() {

    object Loading : OrderHistoryAdapterPresentation() {
        override fun areItemsTheSame(other: OrderHistoryAdapterPresentation): Boolean {
            return other is Loading
        }
    }

    data class Order(
        val orderGuid: String,
        val number: String,
        val rating: Int,
        val amount: String?,
        val products: List<ProductHistory>? = emptyList(),
        val dateDelivery: LocalDateTime?,
        val waitingDelivery: LocalDateTime?,
        val status: OrderStatusPresentationType,
        val isPickUp: Boolean
    ) : OrderHistoryAdapterPresentation() {
        override fun areItemsTheSame(other: OrderHistoryAdapterPresentation): Boolean {
            // Identity is the order GUID alone, so the same GUID with a changed status or rating
            // is still the same item.
            return other is Order && other.orderGuid == orderGuid
        }
    }

    data class OrderProduct(
        val imageUrl: String?
    ) : OrderHistoryAdapterPresentation() {
        override fun areItemsTheSame(other: OrderHistoryAdapterPresentation): Boolean {
            // Product rows have no id, so the image URL serves as one: two products with equal
            // URLs, or both null, match.
            return other is OrderProduct && other.imageUrl == imageUrl
        }
    }

    data class Orders(val ordersList: List<Order> = emptyList()) :
        OrderHistoryAdapterPresentation() {
        override fun areItemsTheSame(other: OrderHistoryAdapterPresentation): Boolean {
            // Group identity rests on isListEqual over the whole order list rather than on a key.
            return other is Orders && other.ordersList.isListEqual(ordersList)
        }
    }

    data class ErrorOrders(val error: Throwable? = null) : OrderHistoryAdapterPresentation() {
        override fun areItemsTheSame(other: OrderHistoryAdapterPresentation): Boolean {
            // Any error row matches any other, whatever Throwable it carries.
            return other is ErrorOrders
        }
    }

    object EmptyOrders : OrderHistoryAdapterPresentation() {
        override fun areItemsTheSame(other: OrderHistoryAdapterPresentation): Boolean {
            return other is EmptyOrders
        }
    }
}
