/*
 * Decides whether an order has nothing to buy.
 */
package com.selmevo.core_order_impl.internal

import com.selmevo.core_cart.api.CartProduct

/**
 * True for an empty cart, or when every cart product's guid appears in the stop list.
 */
internal fun isEmptyOrIsStopped(
    cartProductList: List<CartProduct>,
    listStopList: List<String>?,
): Boolean {
    if (cartProductList.isEmpty()) return true
    // With no stop list, a non-empty cart always counts as orderable.
    if (listStopList == null) return false
    val productsListFromCart = mutableListOf<CartProduct>()
    for (cartProduct in cartProductList) {
        if (cartProduct.productGuid in listStopList) {
            productsListFromCart.add(cartProduct)
        }
    }
    // Counts cart entries, not distinct guids: two lines for one stopped product both count.
    return productsListFromCart.size == cartProductList.size
}
