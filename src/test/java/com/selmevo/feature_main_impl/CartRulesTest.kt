/*
 * Checks the cart view model's list rows and its minimum-price figure. The view model gets a real
 * CartProvider and fake() proxies whose named methods return one-value flows, so each first()
 * reflects one pass over fixed inputs. Products split into orderable ones, counted in the summary,
 * and stop-listed ones grouped under one header. The minimum price comes from the address's
 * restaurant info, falls back to 500 when that is missing, and is 0 for pickup.
 */
package com.selmevo.feature_main_impl

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.ConnectivityObserver
import com.selmevo.core_api.models.geo.AddressRestaurantInfo
import com.selmevo.core_cart.api.CalculatedCartProduct
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.models.OrderParameters
import com.selmevo.core_order.models.OrderSettings
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import com.selmevo.feature_main.models.CartAdapterPresentation
import com.selmevo.feature_main.models.MinPricePresentation
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartRulesTest {

    /**
     * Count is 1, so the price is the whole line's amount.
     */
    private fun product(cartId: Long, price: Double, stopped: Boolean = false, stoppedTopping: Boolean = false) =
        CalculatedCartProduct(
            cartId = cartId,
            guid = "product$cartId",
            title = "Product $cartId",
            price = price,
            imageUrl = null,
            count = 1,
            toppingsString = null,
            isStoppedProduct = stopped,
            isStoppedTopping = stoppedTopping,
            sushiComboCount = 0.0
        )

    /**
     * A null minPrice leaves the address with no restaurant info. Otherwise the restaurant carries
     * the value, which the tests below read back as the minimum price.
     */
    private fun address(minPrice: Double?, isPickUp: Boolean = false) = AddressComplexModel(
        guid = "address", title = "", city = "", cityGuid = "city", street = "Street", house = "1", block = "",
        apartment = "", entrance = "", intercom = "", floor = "", comment = "", latitude = 0.0, longitude = 0.0,
        isActive = true,
        addressRestaurantInfo = minPrice?.let { AddressRestaurantInfo("restaurant", 60, 60, null, it) },
        isPickUp = isPickUp
    )

    /**
     * The order sum comes straight from orderSum, and the cart rows from products. Any provider
     * method not listed here returns Unit from its proxy.
     */
    private fun viewModel(
        products: List<CalculatedCartProduct> = emptyList(),
        orderSum: Double = 0.0,
        address: AddressComplexModel? = null,
    ) = CartViewModelImpl(
        cartProvider = CartProvider(),
        productsProvider = fake(),
        mainCatalogNavigator = fake(),
        orderProvider = fake(
            "getCalculatedCartProductsFlow" to flowOf(DataState.Success(products)),
            "getOrderParametersFlow" to flowOf(OrderSettings(null, OrderParameters(0, 0, 0, 0, 0), false)),
            "getOrderSumFlow" to flowOf(orderSum),
        ),
        deliveryAddressProvider = fake(
            "getAddressMessagesFlow" to flowOf(DataState.Empty),
            "getDeliveryInfoFlow" to flowOf(DeliveryTimeState.ValidZone(60, 60)),
            "getAddressLocalDomainModelFlow" to (address?.let { flowOf(it) } ?: flowOf(null)),
        ),
        appConfigProvider = fake(),
        messageProvider = fake(),
        app = ApplicationProvider.getApplicationContext(),
        connectivityObserver = fake("observe" to emptyFlow<ConnectivityObserver.Status>()),
    )

    @Test
    fun cartSumLeavesOutStoppedProducts() = runBlocking {
        val items = viewModel(
            products = listOf(
                product(1, 300.0),
                product(2, 200.0, stopped = true),
                product(3, 100.0, stoppedTopping = true)
            )
        ).cartProductFlow.first()

        // Only product 1 counts: 300, with both stopped lines left out. The summary reads "300"
        // while orderSum stays 0.0, so it is computed from the products.
        assertEquals("300", items.filterIsInstance<CartAdapterPresentation.Summary>().single().summaryPrice)
        assertEquals(listOf(1L), items.filterIsInstance<CartAdapterPresentation.Product>().map { it.cartId })
        assertEquals(
            listOf(2L, 3L),
            items.filterIsInstance<CartAdapterPresentation.StopListProduct>().map { it.cartId }
        )
        assertEquals(1, items.count { it is CartAdapterPresentation.StopListHeader })
    }

    @Test
    fun minPriceComesFromTheAddressRestaurant() = runBlocking {
        // A sum of 500 is 200 short of the restaurant's 700, so the figure is invalid with that
        // gap.
        assertEquals(
            MinPricePresentation(isValid = false, minPrice = 700, price = 500, diff = 200),
            viewModel(orderSum = 500.0, address = address(minPrice = 700.0)).minPricePresentationFlow.first()
        )
    }

    @Test
    fun minPriceIs500WithoutRestaurantInfo() = runBlocking {
        // With no restaurant info the minimum falls back to 500, and 650 clears it by 150.
        assertEquals(
            MinPricePresentation(isValid = true, minPrice = 500, price = 650, diff = 150),
            viewModel(orderSum = 650.0, address = address(minPrice = null)).minPricePresentationFlow.first()
        )
    }

    @Test
    fun pickUpHasNoMinPrice() = runBlocking {
        // Pickup drops the minimum to 0, so the sum of 300 counts as valid.
        assertEquals(
            MinPricePresentation(isValid = true, minPrice = 0, price = 300, diff = 400),
            viewModel(orderSum = 300.0, address = address(minPrice = 700.0, isPickUp = true))
                .minPricePresentationFlow.first()
        )
    }
}
