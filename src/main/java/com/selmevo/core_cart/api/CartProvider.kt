/*
 * Gives callers a single entry point to the cart by delegating to a CartFeature that Koin resolves
 * lazily, on first use rather than at construction. Each suspend method passes its arguments
 * unchanged to the matching feature call. The only extra logic is a debug log in clearCart and the
 * null handling in getCartProducts.
 */
package com.selmevo.core_cart.api

import com.selmevo.core_cart.internal.feature.CartFeature
import kotlinx.coroutines.flow.Flow
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class CartProvider() {

    private val cartFeature: CartFeature by KoinJavaComponent.inject(CartFeature::class.java)

    /**
     * Reading cartFeature.cartFlow here also triggers the Koin lookup, and later accesses return
     * the same Flow without asking the feature again.
     */
    val cartProductsFlow: Flow<List<CartProduct>> by lazy {
        cartFeature.cartFlow
    }

    suspend fun addProductToCart(
        productGuid: String,
        toppingsGuids: List<String>,
    ) {
        cartFeature.insertProductWithComponents(
            productGuid = productGuid,
            toppings = toppingsGuids
        )
    }

    suspend fun clearCart() {
        Timber.d("ABCD -> CartProvider clear cart")
        cartFeature.clearCart()
    }

    suspend fun removeCartProduct(cartId: Long) {
        cartFeature.removeCartProduct(cartId = cartId)
    }

    suspend fun copyCartProduct(cartId: Long) {
        cartFeature.copyCartProduct(cartId = cartId)
    }

    suspend fun clearByProductsGuid(
        productsGuids: List<String>
    ) {
        cartFeature.clearByProductsGuid(
            productsGuids = productsGuids
        )
    }

    suspend fun removerCartProductByIds(
        cartIdList: List<Long>
    ) {
        cartFeature.removerCartProductByIds(cartIdList)
    }

    /**
     * The given guids are passed on as the stopped toppings guids.
     */
    suspend fun deleteProductsByToppings(toppingGuids: List<String>) {
        cartFeature.clearByToppingGuid(toppingGuids = toppingGuids)
    }

    suspend fun deleteSameProducts(cartId: Long) {
        cartFeature.deleteSameProducts(cartId = cartId)
    }

    suspend fun getCartProducts(): List<CartProduct> {
        // A null from the feature becomes an empty list, so callers never see null.
        return cartFeature.getCartProducts().orEmpty()
    }
}
