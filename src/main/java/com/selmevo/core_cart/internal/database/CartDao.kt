/*
 * Stores the cart in Room, where each cart entry is a cart_products row and its generated id keys
 * the matching rows in the modifier and topping tables. Inserts create the product row first and
 * reuse its new id for the child rows. Deletes remove the product row and then the child rows by
 * that same id. The multi-step methods are marked @Transaction, so their writes are applied
 * together or not at all, and the Flow read emits again whenever these tables change.
 */
package com.selmevo.core_cart.internal.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

@Dao
internal interface CartDao {
    @Transaction
    @Query("SELECT * FROM cart_products")
    fun getCartProductsFlow(): Flow<List<CartProductWithComponents>>

    @Transaction
    @Query("SELECT * FROM cart_products")
    suspend fun getCartProducts(): List<CartProductWithComponents>?

    @Transaction
    @Query("SELECT * FROM cart_products WHERE cart_product_guid = :cartId")
    suspend fun getCartProduct(cartId: Long): CartProductWithComponents?

    @Insert
    suspend fun insertProduct(cartProductEntity: CartProductEntity): Long

    /**
     * Adds a new cart entry with the same productGuid and the same topping guids as the given
     * entry; an unknown id does nothing.
     */
    suspend fun copyProductWithComponents(productCartId: Long) {
        val product = getCartProduct(productCartId)
        product?.let { cartProduct ->
            insertProductWithComponents(
                productGuid = cartProduct.cartProduct.productGuid,
                modifications = null,
                toppings = cartProduct.toppings.map { it.guid })
        }

    }

    @Transaction
    suspend fun insertProductWithComponents(
        productGuid: String,
        modifications: Map<String, String>?,
        toppings: List<String>?
    ) {

        // Room returns the new row id here, for example 7, and that id becomes the product_guid of
        // every topping and modifier row inserted below.
        val cartProductId =
            insertProduct(CartProductEntity(productGuid = productGuid))

        // A null list or map skips that table, and an empty one inserts no rows.
        if (toppings != null) {
            val cartToppingsEntity =
                toppings.toCartToppingsEntity(
                    cartProductGuid = cartProductId
                )
            if (cartToppingsEntity != null) {
                insertProductTopping(cartToppingsEntity)
            }
        }

        if (modifications != null) {
            val cartModifierEntity =
                modifications.toCartModifierEntities(cartProductId)
            if (cartModifierEntity != null) {
                insertProductModifications(cartModifierEntity)
            }
        }

        return


    }

    @Insert
    suspend fun insertProductModifications(cartModifierEntities: List<CartModifierEntity>)

    @Insert
    suspend fun insertProductTopping(cartToppingsEntities: List<CartToppingEntity>)

    @Query("DELETE FROM cart_products")
    suspend fun clearProducts(): Int

    @Query("DELETE FROM cart_products_modifiers")
    suspend fun clearModifiers(): Int

    @Query("DELETE FROM cart_products_toppings")
    suspend fun clearToppings(): Int

    @Query("DELETE FROM cart_products WHERE cart_product_guid = :productId")
    suspend fun deleteProduct(productId: Long): Int

    @Query("DELETE FROM cart_products_modifiers WHERE product_guid = :productId")
    suspend fun deleteModifiersForProduct(productId: Long): Int

    @Query("DELETE FROM cart_products_toppings WHERE product_guid = :productId")
    suspend fun deleteToppingsForProduct(productId: Long): Int

    @Query("DELETE FROM cart_products_toppings WHERE guid = :toppingId AND product_guid = :productId")
    suspend fun deleteToppingForProduct(toppingId: Long, productId: Long): Int

    /**
     * Returns one matching cart id, or null when no topping row has this guid.
     */
    @Query("SELECT product_guid FROM cart_products_toppings WHERE guid = :toppingGuid")
    suspend fun findCartIdByStopListTopping(toppingGuid: String): Long?

    @Transaction
    suspend fun deleteProductWithComponents(productCartId: Long) {
        // The product row goes first and its child rows follow by the same cart id, so the three
        // deletes succeed or fail together.
        deleteProduct(productCartId)
        deleteModifiersForProduct(productCartId)
        deleteToppingsForProduct(productCartId)
    }

    /**
     * Matches the product_guid column of cart_products, not the generated cart id.
     */
    @Query("DELETE FROM cart_products WHERE product_guid IN (:productGuids)")
    suspend fun deleteByProductGuid(productGuids: List<String>)

    @Transaction
    suspend fun deleteProductsByToppings(toppings: List<String>) {
        for (topping in toppings) {
            // Repeats until no cart entry holds this topping. Each pass deletes one entry together
            // with its toppings, so the next lookup finds a different entry; for example, entries
            // 3 and 5 take two passes, then null breaks the loop.
            while (true) {
                val cartId = findCartIdByStopListTopping(topping) ?: break
                deleteProductWithComponents(cartId)
            }
        }
    }

    @Transaction
    suspend fun removerCartProductByIds(productsGuids: List<Long>) {
        // Runs the same three deletes as deleteProductWithComponents for each id inside one
        // transaction; an unknown id deletes nothing.
        for (qualifier in productsGuids) {
            deleteProduct(qualifier)
            deleteModifiersForProduct(qualifier)
            deleteToppingsForProduct(qualifier)
        }
    }

    // Removes every cart product whose qualifier equals the one of the given cart entry.
    @Transaction
    suspend fun deleteSameProduct(cartId: Long) {
        // Returns without deleting anything if the given entry is missing.
        val product = getCartProduct(cartId) ?: return
        val products = getCartProducts() ?: return
        val sameProduct = products.filter { it.qualifier == product.qualifier }
        for (cartProductWithComponents in sameProduct) {
            // Removes each match by its own cart id, together with its modifiers and toppings.
            deleteProductWithComponents(cartProductWithComponents.qualifier.cartId)
        }

        return
    }

    @Transaction
    suspend fun clearCart() {
        Timber.d("ABCD -> DAO clearProducts")
        // Empties all three tables in a single transaction.
        clearProducts()
        clearModifiers()
        clearToppings()
    }

    /**
     * Gives one topping row per guid, all pointing at the same cart product id.
     */
    private fun List<String>.toCartToppingsEntity(
        cartProductGuid: Long
    ): List<CartToppingEntity> {
        return map { guid ->
            CartToppingEntity(
                productGuid = cartProductGuid,
                guid = guid
            )
        }
    }

    private fun Map<String, String>.toCartModifierEntities(
        cartProductGuid: Long
    ): List<CartModifierEntity> {
        // Each entry becomes one row. For example, {k to v} gives guid k and modifierValue
        // v.
        return map { (modifierId, modifierGuid) ->
            CartModifierEntity(
                productGuid = cartProductGuid,
                guid = modifierId,
                modifierValue = modifierGuid
            )
        }
    }
}
