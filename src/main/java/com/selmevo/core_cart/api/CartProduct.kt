/*
 * One cart line: a Long id, product guid, amount and topping guids.
 */
package com.selmevo.core_cart.api

data class CartProduct(
    val guid: Long,
    val productGuid: String,
    val amount: Int,
    val toppingsGuids: List<String>
)
