/*
 * Presents the cart rows stored through CartDao as CartProduct lists, both as a live Flow and as a
 * one-shot read, and forwards each insert, copy and delete straight to the DAO. Both read paths
 * share toCartProducts, so a product's quantity comes from counting rows with equal qualifiers.
 */
package com.selmevo.core_cart.internal.feature

import com.selmevo.core_cart.api.CartProduct
import com.selmevo.core_cart.internal.database.CartDao
import com.selmevo.core_cart.internal.database.CartProductWithComponents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal class CartFeature (
    private val dao: CartDao
){
    /**
     * Each DAO emission is regrouped in full, so every list it emits reflects the whole cart as of
     * that emission.
     */
    val cartFlow: Flow<List<CartProduct>> =
        dao.getCartProductsFlow()
            .map { products ->
                products.toCartProducts()
            }

    suspend fun insertProductWithComponents(
        productGuid: String,
        modifications: Map<String, String>? = null,
        toppings: List<String>? = null
    ) {
        dao.insertProductWithComponents(
            productGuid,
            modifications,
            toppings
        )
    }

    suspend fun clearCart() {
        Timber.d("ABCD -> CartFeature clear cart")
        dao.clearCart()
    }

    suspend fun removeCartProduct(cartId: Long) {
        dao.deleteProductWithComponents(cartId)
    }

    suspend fun copyCartProduct(cartId: Long) {
        dao.copyProductWithComponents(cartId)
    }

    suspend fun clearByProductsGuid(productsGuids: List<String>) {
        dao.deleteByProductGuid(productsGuids)
    }

    suspend fun removerCartProductByIds(productsGuids: List<Long>) {
        dao.removerCartProductByIds(productsGuids)
    }

    suspend fun clearByToppingGuid(toppingGuids: List<String>) {
        dao.deleteProductsByToppings(toppingGuids)
    }

    suspend fun deleteSameProducts(cartId: Long) {
        dao.deleteSameProduct(cartId)
    }

    /**
     * Returns null when the DAO returns null, while an empty row list yields an empty list.
     */
    suspend fun getCartProducts(): List<CartProduct>? = dao.getCartProducts()?.toCartProducts()

    // Groups identical entries by qualifier; the group size is the product quantity.
    private fun List<CartProductWithComponents>.toCartProducts(): List<CartProduct> {
        // For example, three rows whose qualifiers are equal become one CartProduct with quantity
        // 3 and that qualifier's cartId. groupBy keeps the groups in the order their first row
        // appears.
        return groupBy { withComponents -> withComponents.qualifier }
            .map { (qualifier, sameProducts) ->
                CartProduct(
                    qualifier.cartId,
                    qualifier.productGuid,
                    sameProducts.size,
                    qualifier.toppingsGuids
                )
            }
    }
}
