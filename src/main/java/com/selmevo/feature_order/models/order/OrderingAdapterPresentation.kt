/*
 * Defines the item types an ordering list adapter can show: three error placeholders, then the
 * summary, settings, address, payment and promo items. Each type overrides areItemsTheSame so that
 * any two items of the same subclass count as the same item, whatever their fields hold. Data
 * classes also get structural equals, so two items of one type still differ when any field
 * differs.
 */
package com.selmevo.feature_order.models.order

import com.selmevo.core.ui.recycler.BaseListDiffer
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_order.exception.OrderValidationError
import com.selmevo.core_order.exception.PromoException
import kotlinx.datetime.LocalDateTime

/**
 * Sealed, so a when over these items must cover every subclass listed here.
 */
sealed class OrderingAdapterPresentation: BaseListDiffer<OrderingAdapterPresentation>() {

    /**
     * The error items are singletons without fields, so the type check is their whole identity.
     */
    object NetworkError : OrderingAdapterPresentation() {
        override fun areItemsTheSame(other: OrderingAdapterPresentation): Boolean = other is NetworkError
    }

    object ServerError : OrderingAdapterPresentation() {
        override fun areItemsTheSame(other: OrderingAdapterPresentation): Boolean = other is ServerError
    }

    object AddressError : OrderingAdapterPresentation() {
        override fun areItemsTheSame(other: OrderingAdapterPresentation): Boolean = other is AddressError
    }

    /**
     * Amounts arrive as ready-formatted strings; a null discount, points or delivery fee means
     * that value has nothing to show.
     */
    data class Summary(
        val total: String,
        val discount: String?,
        val points: String?,
        val deliveryFee: String?,
        val final: String
    ) : OrderingAdapterPresentation() {
        override fun areItemsTheSame(other: OrderingAdapterPresentation): Boolean = other is Summary
    }

    /**
     * isPickUp is nullable but defaults to false when the caller omits it.
     */
    data class OrderingSettings(
        val comment: String,
        val callForConfirm: Boolean?,
        val orderTimeType: OrderTimeType,
        val userDeliveryTime: LocalDateTime?,
        val isPickUp: Boolean? = false
    ) : OrderingAdapterPresentation() {
        override fun areItemsTheSame(other: OrderingAdapterPresentation): Boolean = other is OrderingSettings
    }

    /**
     * Both isPickUp and selectedRestaurant are held here; lat and lng stay null until coordinates
     * are known.
     */
    data class OrderingAddress(
        val street: String,
        val house: String,
        val block: String,
        val entrance: String,
        val floor: String,
        val intercom: String,
        val apartment: String,
        val comment: String,
        val lat: Double?,
        val lng: Double?,
        val isPickUp: Boolean?,
        val selectedRestaurant: RestaurantDomain?
    ) : OrderingAdapterPresentation() {
        override fun areItemsTheSame(other: OrderingAdapterPresentation): Boolean = other is OrderingAddress
    }

    /**
     * Carries a whole PromoPresentation, so a change to the promo state changes this item's equals
     * result too.
     */
    data class PaymentPromo(
        val title: String,
        val enableChange: Boolean,
        val changeValue: Int?,
        val withoutChange: Boolean,
        val orderValidationError: OrderValidationError?,
        val enableEmail: Boolean,
        val enableBonuses: Boolean,
        val pointsCount: Int?,
        val promoPresentation: PromoPresentation,
        val isAuth: Boolean
    ) : OrderingAdapterPresentation() {
        override fun areItemsTheSame(other: OrderingAdapterPresentation): Boolean = other is PaymentPromo
    }

    /**
     * Also an item type of its own, matched like the others by type alone.
     */
    data class PromoPresentation(
        val promoCode: String,
        val promoProductList: List<PromoProduct>?,
        val promoButtonState: LoadingButtonState,
        val promoException: PromoException?
    ) : OrderingAdapterPresentation() {
        override fun areItemsTheSame(other: OrderingAdapterPresentation): Boolean = other is PromoPresentation
    }

    /**
     * Any two PromoProduct items are treated as the same item, even with different titles or
     * images.
     */
    data class PromoProduct(
        val title: String?,
        val imageUrl: String?,
        val toppingsString: String?
    ) : OrderingAdapterPresentation() {
        override fun areItemsTheSame(other: OrderingAdapterPresentation): Boolean = other is PromoProduct
    }
}
