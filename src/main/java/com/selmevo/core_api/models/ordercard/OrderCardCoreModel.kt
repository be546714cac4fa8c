/*
 * Holds one order's data as a single immutable value: its status, delivery and waiting times,
 * delivery address with coordinates, product lines, money totals, payment details, support phone
 * and restaurant. Data-class equality means two cards are equal only when every field matches.
 */
package com.selmevo.core_api.models.ordercard

import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_api.models.orderhistory.OrderStatusPresentationType
import com.selmevo.core_api.models.payments.PaymentType
import kotlinx.datetime.LocalDateTime

/**
 * Only the coordinates and the address parts default to null, so callers may leave them out; every
 * other field must be passed explicitly, even the nullable ones.
 */
data class OrderCardCoreModel(
    val guid: String,
    val status: OrderStatusPresentationType,
    val deliveryTime: LocalDateTime?,
    val waitingTime: LocalDateTime?,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val city: String? = null,
    val street: String? = null,
    val house: String? = null,
    val block: String? = null,
    val floor: String? = null,
    val apartment: String? = null,
    val entrance: String? = null,
    val intercom: String? = null,
    val products: List<ProductCardCoreModel>,
    val costOfMeals: Double,
    val dinnerDiscount: Double,
    val pointsDiscount: Double,
    val amountBill: Double,
    val changeBill: Double,
    val deliveryFee: Double,
    val supportPhone: String?,
    val isReview: Boolean,
    val paymentType: PaymentType?,
    val urlCheck: String?,
    val isPickup: Boolean,
    val restaurant: RestaurantDomain?,
)
