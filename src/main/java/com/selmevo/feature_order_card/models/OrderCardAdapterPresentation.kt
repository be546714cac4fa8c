/*
 * Models each row of an order card list as a variant of one sealed class: status, support,
 * address, products, bill and change rows, the feedback, review and tips rows, and the loading and
 * error page states. Every variant overrides areItemsTheSame from BaseListDiffer, which decides
 * whether an old and a new row stand for the same item. Most variants match on type alone,
 * products match on guid, and change rows match on the change amount.
 */
package com.selmevo.feature_order_card.models

import com.selmevo.core.ui.recycler.BaseListDiffer
import com.selmevo.core_api.models.ordercard.ToppingsCoreModel
import com.selmevo.core_api.models.orderhistory.OrderStatusPresentationType
import com.selmevo.core_api.models.payments.PaymentType
import kotlinx.datetime.LocalDateTime

/**
 * Being sealed, the set of row kinds is closed, so a when over this type can cover every variant
 * without an else branch.
 */
sealed class OrderCardAdapterPresentation: BaseListDiffer<OrderCardAdapterPresentation>() {

    /**
     * Empty carries no data, so one shared object serves every empty row.
     */
    object Empty : OrderCardAdapterPresentation() {
        override fun areItemsTheSame(other: OrderCardAdapterPresentation): Boolean {
            return other is Empty
        }
    }

    /*status*/
    data class StatusItem(
        val status: OrderStatusPresentationType,
        val deliveryTime: LocalDateTime?,
        val waitingDelivery: LocalDateTime?,
        val isPickUp: Boolean
    ) : OrderCardAdapterPresentation() {
        /**
         * Matches any other StatusItem whatever its fields, so a new status or delivery time does
         * not make it a different item.
         */
        override fun areItemsTheSame(other: OrderCardAdapterPresentation): Boolean {
            return other is StatusItem
        }
    }

    /*support*/
    data class SupportItem(
        val phone: String?
    ) : OrderCardAdapterPresentation() {
        override fun areItemsTheSame(other: OrderCardAdapterPresentation): Boolean {
            return other is SupportItem
        }
    }

    /*address*/
    data class AddressItem(
        val latitude: Double?,
        val longitude: Double?,
        val city: String?,
        val street: String?,
        val house: String?,
        val block: String?,
        val floor: String?,
        val apartment: String?,
        val entrance: String?,
        val intercom: String?,
        val currentCourierLatitude: Double?,
        val currentCourierLongitude: Double?,
        val orderStatus: OrderStatusPresentationType,
        val isPickUp: Boolean,
        val restaurantGuid: String?
    ) : OrderCardAdapterPresentation() {
        /**
         * Type-only match, so a moved courier position or a new order status still counts as the
         * same address item.
         */
        override fun areItemsTheSame(other: OrderCardAdapterPresentation): Boolean {
            return other is AddressItem
        }
    }

    /*products*/
    data class ProductItem(
        val guid: String,
        val imageUrl: String?,
        val name: String,
        val toppingsList: List<ToppingsCoreModel>?,
        val quantity: Int?,
        val price: Double?,
        val amountProduct: Double,
        val isActive: Boolean
    ) : OrderCardAdapterPresentation() {
        /**
         * Identity is the guid: two rows with the same guid count as one product even if quantity
         * or price differ, while different guids are never the same item.
         */
        override fun areItemsTheSame(other: OrderCardAdapterPresentation): Boolean {
            return other is ProductItem && other.guid == guid
        }
    }

    /*bill*/
    data class BillItem(
        val costOfMeals: Double,
        val dinnerDiscount: Double,
        val pointsDiscount: Double,
        val amountBill: Double,
        val deliveryFee: Double,
        val paymentType: PaymentType?,
        val urlCheck: String?
    ) : OrderCardAdapterPresentation() {
        override fun areItemsTheSame(other: OrderCardAdapterPresentation): Boolean {
            return other is BillItem
        }
    }

    /*feedback*/
    object FeedbackItem : OrderCardAdapterPresentation() {
        override fun areItemsTheSame(other: OrderCardAdapterPresentation): Boolean {
            return other is FeedbackItem
        }
    }

    /*review*/
    object ReviewItem : OrderCardAdapterPresentation() {
        override fun areItemsTheSame(other: OrderCardAdapterPresentation): Boolean {
            return other is ReviewItem
        }
    }

    /*tips*/
    object TipsItem : OrderCardAdapterPresentation() {
        override fun areItemsTheSame(other: OrderCardAdapterPresentation): Boolean {
            return other is TipsItem
        }
    }

    /*change for money*/
    data class ChangePayment(
        val paymentType: PaymentType?,
        val change: Int,
    ) : OrderCardAdapterPresentation() {
        /**
         * Identity uses change but not paymentType: ChangePayment(x, 500) and ChangePayment(y,
         * 500) are the same item, while 500 against 1000 gives two different items.
         */
        override fun areItemsTheSame(other: OrderCardAdapterPresentation): Boolean {
            return other is ChangePayment && other.change == this.change
        }
    }

    /*pages*/
    object Loading : OrderCardAdapterPresentation() {
        override fun areItemsTheSame(other: OrderCardAdapterPresentation): Boolean {
            return other is Loading
        }
    }

    /**
     * throwable defaults to null, so Error() is valid, and identity ignores it, so any two Error
     * rows match.
     */
    data class Error(val throwable: Throwable? = null) : OrderCardAdapterPresentation() {
        override fun areItemsTheSame(other: OrderCardAdapterPresentation): Boolean {
            return other is Error
        }
    }

    /**
     * As with Error, the throwable is optional and plays no part in matching.
     */
    data class ErrorServerUnavailable(val throwable: Throwable? = null) : OrderCardAdapterPresentation() {
        override fun areItemsTheSame(other: OrderCardAdapterPresentation): Boolean {
            return other is ErrorServerUnavailable
        }
    }

}
