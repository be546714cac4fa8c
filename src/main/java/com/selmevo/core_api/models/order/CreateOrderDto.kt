/*
 * Carries the data for creating an order as immutable values with no behaviour of their own.
 * Nearly every top-level field may be null, while a nested Address requires every part except its
 * comment. Each product nests its own toppings.
 */
package com.selmevo.core_api.models.order

import kotlinx.datetime.Instant

data class CreateOrderDto(
    val address: Address?,
    val customerGuid: String?,
    val change: Int?,
    val comment: String?,
    val coupon: String?,
    val deliveryDateTime: Instant?,
    val isCall: Boolean?,
    val isSeparatePack: Boolean?,
    val paymentPoints: Int?,
    val paymentGuid: String?,
    val paymentTitle: String?,
    val personsCount: Int?,
    val wasabiCount: Int?,
    val gingerCount: Int?,
    val sauceCount: Int?,
    val products: List<Product>?,
    val isSelfService: Boolean?,
    val restaurantGuid: String?
) {
    /**
     * Address, Product and Topping are plain classes, not data classes, so they get no generated
     * equals, copy or toString.
     */
    class Address(
        val city: String,
        val street: String,
        val house: String,
        val block: String,
        val floor: String,
        val apartment: String,
        val entrance: String,
        val intercom: String,
        val comment: String?,
        val coordinates: List<Double>,
    )

    class Product(
        val guid: String?,
        val quantity: Int?,
        val toppings: List<Topping>?
    )

    class Topping(
        val guid: String?,
        val quantity: Int?
    )
}
