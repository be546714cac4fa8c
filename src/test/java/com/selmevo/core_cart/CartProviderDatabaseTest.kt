/*
 * Runs CartProvider against a Room in-memory AppDatabase under Robolectric, with Koin holding a
 * CartFeature over that database's cartDao. CartProvider is built with no arguments once Koin has
 * started. A single test then takes the cart through add, copy, remove, delete by topping and
 * clear, and reads it back after each step.
 */
package com.selmevo.core_cart

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_cart.internal.database.AppDatabase
import com.selmevo.core_cart.internal.feature.CartFeature
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartProviderDatabaseTest {

    private lateinit var database: AppDatabase

    @Before
    fun setUp() {
        // allowMainThreadQueries is needed because runBlocking runs the DAO calls on the test
        // thread; the data lasts only until close.
        database = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext<Application>(),
            AppDatabase::class.java
        ).allowMainThreadQueries().build()
        startKoin { modules(module { single { CartFeature(database.cartDao()) } }) }
    }

    @After
    fun tearDown() {
        // Koin stops before the database closes, and it must stop so that the next setUp can start
        // it again.
        stopKoin()
        database.close()
    }

    @Test
    fun cartProviderAddsCopiesAndDeletesProducts() = runBlocking {
        val cartProvider = CartProvider()
        cartProvider.addProductToCart(productGuid = "roll", toppingsGuids = listOf("cheese"))
        cartProvider.addProductToCart(productGuid = "soup", toppingsGuids = emptyList())

        val added = cartProvider.getCartProducts()
        // Rows come back in the order they were added.
        assertEquals(listOf("roll", "soup"), added.map { it.productGuid })
        val roll = added.first { it.productGuid == "roll" }
        assertEquals(listOf("cheese"), roll.toppingsGuids)
        // The first value of the flow matches the one-off read.
        assertEquals(added, cartProvider.cartProductsFlow.first())

        // Copying raises the roll's amount from 1 to 2.
        cartProvider.copyCartProduct(roll.guid)
        assertEquals(2, cartProvider.getCartProducts().first { it.productGuid == "roll" }.amount)

        // Removing lowers it back to 1 and keeps the topping.
        cartProvider.removeCartProduct(roll.guid)
        val afterRemove = cartProvider.getCartProducts().first { it.productGuid == "roll" }
        assertEquals(1, afterRemove.amount)
        assertEquals(listOf("cheese"), afterRemove.toppingsGuids)

        // Every product holding a cheese topping is deleted; the soup has no toppings and stays.
        cartProvider.deleteProductsByToppings(listOf("cheese"))
        assertEquals(listOf("soup"), cartProvider.getCartProducts().map { it.productGuid })

        cartProvider.clearCart()
        assertTrue(cartProvider.getCartProducts().isEmpty())
    }
}
