/*
 * Checks that the home view model lists only top-level categories as category rows. It is built
 * from proxy fakes returning fixed flows and a real CartProvider. A ProfileFeature and
 * ProfileStoreProvider sit over a preferences fake whose string flows emit null. Koin is started
 * inside the test with a CartFeature over a fake DAO and stopped afterwards, since startKoin fails
 * while another Koin context is running.
 */
package com.selmevo.feature_main_impl

import android.app.Application
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.ConnectivityObserver
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.categories.Category
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_cart.internal.database.CartDao
import com.selmevo.core_cart.internal.feature.CartFeature
import com.selmevo.core_preferences.provider.PreferencesProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.core_user.internal.ProfileBonusUseCase
import com.selmevo.feature_delivery_map.CityGuidProvider
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_main.models.MainAdapterPresentation
import com.selmevo.feature_user_impl.domain.MyDataUseCase
import com.selmevo.feature_user_impl.profile.domain.ProfileFeature
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeJobTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * "menu" below has an empty parentGuid and "rolls" has "menu" as its parent; only "menu" is
     * expected on home.
     */
    private fun category(guid: String, parentGuid: String) = Category(
        guid = guid, cityGuid = "city", lang = "ru", parentGuid = parentGuid, title = guid, sort = 0,
        isVisible = true, validTimeInterval = null, images = emptyList()
    )

    @Test
    fun homeShowsTheTopLevelCategories() = runBlocking {
        startKoin {
            // The DAO's cart flow emits one empty list, so the cart starts empty.
            modules(module { single { CartFeature(fake<CartDao>("getCartProductsFlow" to flowOf(emptyList<Any>()))) } })
        }
        val address = AddressComplexModel(
            guid = "a", title = "", city = "", cityGuid = "city", street = "Street", house = "1", block = "",
            apartment = "", entrance = "", intercom = "", floor = "", comment = "", latitude = 0.0, longitude = 0.0,
            isActive = true
        )
        // One fake serves both the view model and the ProfileFeature. The same address is returned
        // by getSavedAddress and by the address flow, and cooking time answers Result.Success(30).
        val deliveryAddressProvider = fake<com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider>(
            "getSavedAddress" to address,
            "getRestaurantCookingTime" to Result.Success(30),
            "getAddressLocalDomainModelFlow" to flowOf(address),
            "getAddressMessagesFlow" to flowOf(DataState.Empty),
            "getEmergencyMessageFlow" to flowOf(DataState.Empty),
        )
        // Every preference key reads as null, and other calls on this fake return Unit.
        val preferences = fake<PreferencesProvider>("getStringPreferencesValueFlow" to flowOf(null))
        // Orders, cart products, stories and cities all stay at DataState.Initial, and
        // connectivity emits nothing, so only the categories carry data.
        val viewModel = HomeViewModel(
            ordersProvider = fake(
                "getCurrentOrders" to flowOf(DataState.Initial),
                "getCalculatedCartProductsFlow" to flowOf(DataState.Initial),
            ),
            deliveryAddressProvider = deliveryAddressProvider,
            productsProvider = fake(
                "getCategories" to flowOf(DataState.Success(listOf(category("menu", ""), category("rolls", "menu")))),
            ),
            cartProvider = CartProvider(),
            storiesProvider = fake("getStoriesFlow" to flowOf(DataState.Initial)),
            navigator = fake(),
            profileProvider = ProfileFeature(
                ProfileStoreProvider(preferences), fake(), deliveryAddressProvider,
                fake("getCitiesInfoFlow" to flowOf(DataState.Initial)), ProfileBonusUseCase(fake()), MyDataUseCase()
            ),
            profileStoreProvider = ProfileStoreProvider(preferences),
            cityProvider = CityGuidProvider(),
            connectivityObserver = fake("observe" to emptyFlow<ConnectivityObserver.Status>()),
        )

        // Only Category rows are compared; rows of any other kind are filtered out first.
        assertEquals(
            listOf("menu"),
            viewModel.mainAdapterFlow.first().filterIsInstance<MainAdapterPresentation.Category>().map { it.guid }
        )
    }
}
