/*
 * Models an order as plain values: delivery address, payment and coupon details, condiment counts
 * and products, each product with its own toppings. Only the address is non-null at the top level.
 */
package com.selmevo.core_api.models.promo

import kotlinx.datetime.Instant

data class PromoDto(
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
     * These nested classes are not data classes, so equals compares them by reference.
     */
    class Topping(
        val guid: String?,
        val quantity: Int?
    )

    /**
     * Every address part except comment is non-null.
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

    class Product (
        val guid: String?,
        val quantity: Int?,
        val toppings: List<Topping>?
    )
}
