/*
 * Room loads each cart row together with the modifier and topping rows whose product_guid equals
 * its cart_product_guid. The qualifier then turns the row into a key for finding identical
 * products.
 */
package com.selmevo.core_cart.internal.database

import androidx.room.Embedded
import androidx.room.Relation

internal
data class CartProductWithComponents(
    @Embedded val cartProduct: CartProductEntity,
    @Relation(
        parentColumn = "cart_product_guid",
        entityColumn = "product_guid"
    )
    val cartModifiers: List<CartModifierEntity>,
    @Relation(
        parentColumn = "cart_product_guid",
        entityColumn = "product_guid"
    )
    val toppings: List<CartToppingEntity>,
) {
    /**
     * Rebuilt on each access. Modifiers are left out, so two rows that differ only in modifiers
     * compare equal.
     */
    val qualifier
        get() = ProductQualifier(
            cartId = cartProduct.cartProductGuid,
            productGuid = cartProduct.productGuid,
            toppingsGuids = toppings.map { it.guid }
        )
}
