/*
 * Checks checkout rules on the real OrderFeature, use cases and OrderProviderImpl, with the API,
 * addresses and catalog replaced by fake, a reflection proxy whose listed methods return fixed
 * values. setUp builds an in-memory cart database and one MemoryPreferences shared by
 * OrderDataStore and ProfileStoreProvider. It then registers CartFeature, the data store and
 * OrderFeature in Koin and reads the feature back, so feature, submit, cart and dataStore all act
 * on the same state. Scopes use Dispatchers.Unconfined, so launched work starts at once in the
 * calling thread. Koin is stopped and the database closed after each test.
 */
package com.selmevo.core_order_impl

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.selmevo.core.data.DataState
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.order.OrderCheckResult
import com.selmevo.core_api.models.payments.PaymentType
import com.selmevo.core_api.models.payments.PaymentTypeDomain
import com.selmevo.core_api.models.profile.Profile
import com.selmevo.core_api.models.profile.Sex
import com.selmevo.core_api.models.promo.PromoCheckResult
import com.selmevo.core_api.models.promo.PromoDto
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_cart.api.CalculatedCartProduct
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_cart.internal.database.AppDatabase
import com.selmevo.core_cart.internal.feature.CartFeature
import com.selmevo.core_order.exception.OrderException
import com.selmevo.core_order.exception.OrderValidationError
import com.selmevo.core_order.exception.PromoException
import com.selmevo.core_order.models.OrderSummary
import com.selmevo.core_order.models.OrderValidateResult
import com.selmevo.core_order.models.ProductComplexModel
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.core_order_impl.domain.CheckOrderUseCase
import com.selmevo.core_order_impl.domain.PaymentUseCase
import com.selmevo.core_order_impl.domain.PromoUseCase
import com.selmevo.core_order_impl.domain.SubmitOrderUseCase
import com.selmevo.core_order_impl.internal.OrderFeature
import com.selmevo.core_order_impl.internal.OrderFeatureTotalCollector
import com.selmevo.core_order_impl.internal.RepeatPaymentFeature
import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.models.OrderCreateResult
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_order_impl.internal.dataStore.OrderDataStore
import com.selmevo.core_preferences.provider.PreferencesProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_order_impl.SelectBonusPointsViewModelImpl
import com.selmevo.feature_order_impl.internal.BonusPointsHelper
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The order rules of checkout: order sums, bonus point limits, cash change, promo and delivery time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderRulesTest {

    /**
     * Shared by dataStore and profiles, so a sign-in and a payment choice land in one map.
     */
    private class MemoryPreferences : PreferencesProvider {
        private val values = MutableStateFlow(mapOf<String, String>())
        override fun getStringPreferencesValueFlow(keyName: String): Flow<String?> = values.map { it[keyName] }
        override suspend fun getStringPreferencesValue(keyName: String): String? = values.value[keyName]
        override suspend fun setStringPreferencesValue(keyName: String, value: String) { values.value += keyName to value }
        override suspend fun clear(keyName: String) { values.value -= keyName }
    }

    /** An interface whose listed methods answer with the given values; the rest do nothing. */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
        // An answer that is a one-argument function receives the call's arguments and its value is
        // returned; any other answer is returned as it is. Suspend methods get a continuation as
        // their last argument, and a value returned directly completes them at once. Unlisted
        // methods return Unit, while equals and hashCode go by identity.
        val byName = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                in byName -> (byName[method.name] as? (Array<Any?>?) -> Any?)?.invoke(args) ?: byName[method.name]
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                else -> Unit
            }
        } as T
    }

    /**
     * The guids "cash" and "online" are what dataStore.setPaymentType selects below.
     */
    private val cash = PaymentType("cash", "Cash", 1, null, PaymentTypeDomain.Cash)
    private val online = PaymentType("online", "Online", 2, null, PaymentTypeDomain.OnlinePayment)
    private val address = AddressComplexModel(
        guid = "address", title = "", city = "City", cityGuid = "city", street = "Street", house = "1", block = "",
        apartment = "", entrance = "", intercom = "", floor = "", comment = "", latitude = 1.0, longitude = 2.0,
        isActive = true
    )
    /**
     * Every PromoDto passed to the fake checkPromo, in call order.
     */
    private val promoRequests = mutableListOf<PromoDto>()

    private lateinit var database: AppDatabase
    private lateinit var prefs: MemoryPreferences
    private lateinit var profiles: ProfileStoreProvider
    private lateinit var dataStore: OrderDataStore
    private lateinit var cart: CartProvider
    private lateinit var feature: OrderFeature
    private lateinit var submit: SubmitOrderUseCase

    /**
     * Catalog products differ only in guid and price.
     */
    private fun product(guid: String, price: Double?) = ProductComplexModel(
        guid, guid, "category", "parent", null, null, 0, price, null, null, null, null, null, null, 1.0, false, false
    )

    @Before
    fun setUp() = runBlocking {
        database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        prefs = MemoryPreferences()
        dataStore = OrderDataStore(prefs)
        profiles = ProfileStoreProvider(prefs)
        cart = CartProvider()
        // Payment types, an empty list of active orders and a recording checkPromo; every other
        // method returns Unit.
        val api: ApiProvider = fake(
            "getPaymentTypes" to Result.Success(listOf(cash, online)),
            "getActiveOrders" to Result.Success(emptyList<Any>()),
            "checkPromo" to { args: Array<Any?>? ->
                promoRequests += args!![1] as PromoDto
                Result.Success(PromoCheckResult(null, emptyList()))
            },
        )
        val addresses: DeliveryAddressProvider = fake("getSavedAddress" to address, "getCurrentAppLanguage" to "ru")
        // roll costs 250 and soup has no price; gone is not in the catalog, and the stop list
        // never leaves Initial.
        val products: ProductsProvider = fake(
            "getProducts" to flowOf(DataState.Success(listOf(product("roll", 250.0), product("soup", null)))),
            "getStopListFlow" to MutableStateFlow(DataState.Initial),
        )
        // The same submit use case goes into OrderFeature and is also called directly in the cash
        // test.
        submit = SubmitOrderUseCase(dataStore, profiles, addresses, cart, api)
        val scope = CoroutineScope(Dispatchers.Unconfined)
        startKoin {
            modules(module {
                single { CartFeature(database.cartDao()) }
                single { dataStore }
                single {
                    OrderFeature(
                        api, cart, addresses, profiles, dataStore, fake(), products, scope, prefs,
                        PaymentUseCase(dataStore, api, profiles, addresses),
                        CheckOrderUseCase(dataStore, profiles, addresses, cart, api),
                        submit,
                        PromoUseCase(api, addresses, dataStore, profiles, cart),
                    )
                }
            })
        }
        // The instance Koin holds, wired to the same data store, cart and profiles as the test
        // fields.
        feature = org.koin.java.KoinJavaComponent.get(OrderFeature::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
        database.close()
    }

    /**
     * The promo and submit paths both need a stored profile.
     */
    private suspend fun signIn() = profiles.updateProfile(
        Profile("user", "Name", null, "a@b.c", "+70000000000", emptyList(), Sex.UNKNOWN, false, false, false, false)
    )

    /**
     * Full price 1000, discount 100 and delivery 50 are fixed; only the final price and the points
     * vary.
     */
    private fun checkResult(finalPrice: Double, pointsUser: Int = 0, pointsMax: Int = 0) = OrderCheckResult(
        fullPrice = 1000.0, discount = 100.0, points = 0, pointsUser = pointsUser, pointsMax = pointsMax,
        delivery = 50, finalPrice = finalPrice, products = emptyList(), promoCheckResult = PromoCheckResult(null, emptyList())
    )

    @Test
    fun orderSumsCountAmountsAndLeaveOutStoppedItems() = runBlocking {
        cart.addProductToCart("roll", emptyList())
        cart.addProductToCart("roll", emptyList())
        cart.addProductToCart("soup", emptyList())
        cart.addProductToCart("gone", emptyList())
        // 2 x 250, a missing price counts as 0, a product missing from the catalog is left out
        assertEquals(500.0, feature.orderSumFlow.first(), 0.0)

        // A cart line with the given price and stop flags; the price is the fourth argument.
        fun item(price: Double?, stopped: Boolean = false, stoppedTopping: Boolean = false) =
            CalculatedCartProduct(0, "g", "t", price, null, 1, null, stopped, stoppedTopping, 0.0)
        val totals = mutableListOf<Double>()
        // 300 + 0 + 150 = 450; the stopped item and the item with a stopped topping are left out.
        OrderFeatureTotalCollector(FlowCollector { totals += it }).emit(
            DataState.Success(listOf(item(300.0), item(null), item(150.0), item(99.0, stopped = true), item(7.0, stoppedTopping = true)))
        )
        // Loading emits no total, so totals keeps only 450.
        OrderFeatureTotalCollector(FlowCollector { totals += it }).emit(DataState.Loading())
        assertEquals(listOf(450.0), totals)

        val provider = OrderProviderImpl(cart, fake())
        // 1000 − 100 discount − 100 points + 50 delivery = 850; the check's own finalPrice of 950
        // is not used.
        val checked = provider.checkOrderSummaryFlow(1000.0, 100, DataState.Success(checkResult(finalPrice = 950.0)))
        assertEquals(OrderSummary(100, 100.0, 50, 1000.0, 850.0), (checked as DataState.Success).data)
        // Without a profile the local sum stands in for the server's check
        val local = provider.checkOrderSummaryFlow(700.0, 200, DataState.Error(OrderException.EmptyProfile))
        // 700 − 200 points = 500, with no discount or delivery.
        assertEquals(OrderSummary(200, null, null, 700.0, 500.0), (local as DataState.Success).data)
    }

    @Test
    fun bonusPointsAreCappedAtTheOrderMaximum() = runBlocking {
        // The user holds 1000 points, but this order allows only 300.
        val orderProvider: OrderProvider = fake(
            "getCheckOrderState" to flowOf(DataState.Success(checkResult(finalPrice = 950.0, pointsUser = 1000, pointsMax = 300))),
            "getOrderPointsFlow" to flowOf(null),
            "getCheckOrderSummaryFlow" to flowOf(DataState.Success(OrderSummary(null, 100.0, 50, 1000.0, 950.0))),
        )
        val helper = BonusPointsHelper(orderProvider, CoroutineScope(Dispatchers.Unconfined))
        // The helper goes into Koin before the view model is built.
        org.koin.core.context.loadKoinModules(module { single { helper } })
        val viewModel = SelectBonusPointsViewModelImpl(orderProvider, fake())

        // 500 is above the cap, so the choice becomes 300.
        viewModel.onUserSetPoints("500")
        assertEquals(300, viewModel.currentUserChoiceFlow.first())
        assertEquals(1000, viewModel.availableUserPoints.first())
        // final = full - discount - points + delivery fee
        assertEquals(1000.0 - 100.0 - 300 + 50, viewModel.summaryOrderFlow.first().final, 0.0)
        // Text that is not a number leaves the last choice, 300, in place.
        viewModel.onUserSetPoints("abc")
        assertEquals(300, viewModel.currentUserChoiceFlow.first())
        assertTrue(helper.commonPointsModelFlow.first().isEnabled)

        val noPoints: OrderProvider = fake(
            "getCheckOrderState" to flowOf(DataState.Success(checkResult(finalPrice = 950.0))),
            "getOrderPointsFlow" to flowOf(null),
        )
        // With no points on the check, the points control is disabled.
        assertEquals(false, BonusPointsHelper(noPoints, CoroutineScope(Dispatchers.Unconfined)).commonPointsModelFlow.first().isEnabled)
    }

    @Test
    fun cashChangeMustBeAWholeNonNegativeAmount() = runBlocking {
        // Negative and non-numeric text count as incorrect, while blank text counts as empty.
        feature.setChangeState("-5")
        assertEquals(OrderValidationError.IncorrectChangeValue, feature.orderValidationErrorFlow.first())
        feature.setChangeState("abc")
        assertEquals(OrderValidationError.IncorrectChangeValue, feature.orderValidationErrorFlow.first())
        feature.setChangeState(" ")
        assertEquals(OrderValidationError.EmptyChangeValue, feature.orderValidationErrorFlow.first())
        feature.setChangeState("0")
        // Zero is accepted and gives a change of 0.
        assertNull(feature.orderValidationErrorFlow.first())
        assertEquals(0, feature.paymentChangeValueFlow.first())

        signIn()
        cart.addProductToCart("roll", emptyList())
        dataStore.setPaymentType("cash")
        // Cash with no change (a null fourth argument) is rejected.
        val noChange = submit.submitValidateOrder(listOf(cash, online), null, false, null, null)
        assertEquals(OrderException.EmptyCashChange, (noChange as OrderValidateResult.Error).validationError)
        val withChange = submit.submitValidateOrder(listOf(cash, online), null, false, 2000, null)
        // A given change is copied into the order DTO.
        assertEquals(2000, (withChange as OrderValidateResult.ValidRequest).createOrderDto.change)
        // Other payment types send no change
        dataStore.setPaymentType("online")
        val paidOnline = submit.submitValidateOrder(listOf(cash, online), null, false, 2000, null)
        assertNull((paidOnline as OrderValidateResult.ValidRequest).createOrderDto.change)
    }

    @Test
    fun promoCodeIsCheckedWithTheOrderAndNeedsAProfile() = runBlocking {
        cart.addProductToCart("roll", emptyList())
        // Loads the fake's cash and online types before the promo check.
        feature.refreshPaymentTypes("city", "ru")
        feature.setPromoCode("SALE")
        feature.checkPromo()
        // Without a profile the check stops before any request reaches the API.
        assertEquals(PromoException.AuthException, feature.promoValidationErrorFlow.first())
        assertTrue(promoRequests.isEmpty())

        signIn()
        feature.checkPromo()
        assertTrue(feature.promoStateFlow.first() is DataState.Success)
        assertNull(feature.promoValidationErrorFlow.first())
        // The request carries the entered code and the cart's only product.
        assertEquals("SALE", promoRequests.single().coupon)
        assertEquals("roll", promoRequests.single().products!!.single().guid)

        // Clearing resets both the entered value and the check state.
        feature.clearPromoValue()
        assertEquals("", feature.promoValueFlow.value)
        assertEquals(DataState.Initial, feature.promoStateFlow.first())
    }

    @Test
    fun deliveryTimeIsSoonOrAChosenDateAndTime() = runBlocking {
        val provider = OrderProviderImpl(cart, fake())
        val zone = TimeZone.currentSystemDefault()
        // The time is set first and the date second, and each setter keeps what the other chose.
        provider.setDeliveryTime(LocalTime(18, 30))
        provider.setDeliveryDate(LocalDate(2030, 5, 6))
        // The date keeps the chosen time, and the time keeps the chosen date
        assertEquals(LocalTime(18, 30), provider.getDeliveryDateTime()!!.time)
        assertEquals(LocalDate(2030, 5, 6), provider.getDeliveryDateTime()!!.date)

        // As soon as possible means there is no date and time.
        provider.setDeliveryTimeAsSoon()
        assertNull(provider.getDeliveryDateTime())

        // The default is at least the delivery time ahead, rounded up to the next five minutes
        val before = Clock.System.now()
        provider.setDeliveryTimeDefault(40, zone)
        val minutesAhead = (provider.getDeliveryDateTime()!!.toInstant(zone) - before).inWholeMinutes
        // Rounding up adds at most five minutes and inWholeMinutes truncates: 12:03:20 + 40
        // minutes = 12:43:20, which rounds to 12:45, so 41 whole minutes ahead.
        assertTrue(minutesAhead in 40..45)
    }

    @Test
    fun repeatPaymentUsesTheSavedLinkAndReachesALaterCardTillTheOrderIsNoLongerActive() = runBlocking {
        // Works on the same dataStore that the feature uses.
        val repeat = RepeatPaymentFeature(dataStore, CoroutineScope(Dispatchers.Unconfined), fake())
        val order = CoreOrder("order", "42", null, StatusType.AWAITING_PAYMENT, 500.0, PaymentTypeDomain.SBPPayment)
        // The order guid maps to its saved payment link and its order.
        dataStore.setOrderData(mapOf("order" to ("https://pay.local/sbp" to order)))
        val result = repeat.repeatToPay("order")
        // An SBP order that awaits payment gets its saved link back.
        assertEquals(OrderCreateResult.RequestSbpPayment(order, "https://pay.local/sbp"), result)
        // Set before the to-pay card collects, and still delivered to it
        repeat.setOrderState(result)
        // withTimeout makes a lost value fail within a second instead of hanging.
        assertEquals(result, withTimeout(1_000) { repeat.orderRepeatToPayFlow.first() })
        // An order with no saved entry gives an EmptyOrder error.
        assertEquals(
            OrderCreateResult.OrderCreationError(OrderException.EmptyOrder),
            repeat.repeatToPay("unknown")
        )
        // The server's active orders no longer hold it: its stored link goes.
        feature.refreshOrders()
        // The fake API's list of active orders is empty, so refreshOrders drops the stored entry.
        assertEquals(emptyMap<String, Any>(), dataStore.getOrderData())
    }
}
