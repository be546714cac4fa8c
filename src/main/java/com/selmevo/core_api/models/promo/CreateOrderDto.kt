/*
 * Holds what is needed to create an order. The address is required. Every other field can be null:
 * customer, payment, timing, extras counts, and a product list whose entries can carry toppings.
 */
package com.selmevo.core_api.models.promo

import kotlinx.datetime.Instant

data class CreateOrderDto(
    val address: Address,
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
    val products: List<Product>?
) {
    /**
     * Every address part except comment is non-null. Nothing here fixes how many values
     * coordinates holds.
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
        val coordinates: List<Double>
    )

    /**
     * Address, Product and Topping are plain classes, so CreateOrderDto equality compares their
     * instances by identity.
     */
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
