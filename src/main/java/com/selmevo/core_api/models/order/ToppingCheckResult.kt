/*
 * Holds one checked topping's price, quantity, sum, title and error text.
 */
package com.selmevo.core_api.models.order

data class ToppingCheckResult (

    val toppingGuid: String,
    val price: Int,
    val quant: Int,
    val sum: Double,
    val title: String,
    val error: String

)
