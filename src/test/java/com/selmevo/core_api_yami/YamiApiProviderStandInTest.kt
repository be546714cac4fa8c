/*
 * Exercises the app's ApiProvider, built through startApi, against a BackendStub started for each
 * test, and checks that each call turns the stub's seeded data into the expected domain values.
 * Before each test the stub starts and is wired in with useForApp, then Koin receives an in-memory
 * profile store. After each test Koin stops, the stub stops and the URL system properties are
 * cleared. One test covers catalog, text and address reads; the other runs a session from SMS
 * login through addresses, order, payment, photo upload, feedback, logout and profile deletion,
 * with login writing the profile into the shared store and the provider's 401 handling emptying
 * it.
 */
package com.selmevo.core_api_yami

import android.app.Application
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.faq.QuestionCoreModel
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.core_api.models.geo.AddressState
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_api.models.order.CreateOrderDto
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_api.models.payments.PaymentTypeDomain
import com.selmevo.core_api.models.payments.SbpPaymentState
import com.selmevo.core_api.models.profile.Profile
import com.selmevo.core_api.models.promo.PromoDto
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import stubs.backend.Seed

/** YamiApiProvider, built as the app builds it, against the running back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YamiApiProviderStandInTest {
    private lateinit var stub: BackendStub
    /**
     * JUnit makes a new instance for each test, so the store starts empty and only login fills it.
     */
    private val profiles = ProfileStoreProvider(MemoryPreferences())
    private lateinit var api: ApiProvider
    /**
     * The seeded city guid that the results read back from the stub are compared against.
     */
    private val city = Seed.CITY

    @Before
    fun start() {
        // Started before startApi, so the stub is already serving when the provider is built and
        // first called.
        stub = BackendStub.start().also { it.useForApp() }
        api = startApi(profiles)
    }

    @After
    fun stop() {
        // Koin must be stopped here, because the next test's startKoin fails while a context is
        // still running.
        stopKoin()
        stub.stop()
        // Cleared so that no URL set for this test carries over into the next test in the same
        // JVM.
        listOf("yami.api.url", "events.api.url", "sbp.banks.url").forEach { System.clearProperty(it) }
    }

    @Test
    fun catalogTextsAndAddresses() = runBlocking {
        // single() also checks that exactly one city is seeded.
        val cityMap = api.getCities().ok().single()
        assertEquals(city, cityMap.cityGuid)
        // Each of the two zone lists needs at least three entries, and the map centre must be
        // present.
        assertTrue(cityMap.map.size >= 3 && cityMap.mapNight.size >= 3 && cityMap.cordsCenter != null)
        // The single-city call must decode to an object equal to the list entry.
        assertEquals(cityMap, api.getCityInfo(city).ok())

        val restaurants = api.getRestaurants(city).ok()
        // Restaurants come back in seeded order, so index 1 is rest-south.
        assertEquals(listOf("rest-center", "rest-south"), restaurants.map { it.restaurantGuid })
        assertEquals(restaurants[1], api.getRestaurant(city, "rest-south").ok())
        assertEquals(20, api.getRestaurantCookingTime("rest-center").ok())
        // Only the eel roll is stopped at rest-center; the stop list result is nullable, hence the
        // !!.
        assertEquals(listOf("p-eel-roll"), api.getStopList(city, "rest-center").ok()!!.stops)

        assertEquals("s-rolls", api.getCategories(city, "ru").ok().first { it.guid == "s-rolls-baked" }.parentGuid)
        val pizza = api.getProducts(city, "ru").ok().first { it.guid == "p-ham-pizza" }
        // Toppings keep their seeded order.
        assertEquals(listOf("t-cheese", "t-bacon", "t-jalapeno"), pizza.toppings!!.map { it.guid })
        assertNotNull(pizza.image?.preview)
        // A partial word has to match both pizzas, and containsAll lets the search return further
        // products too.
        assertTrue(api.getSearchProduct("пицц", city).ok().map { it.productsGuid }.containsAll(listOf("p-ham-pizza", "p-margherita")))

        // Payment types keep the server's order: cash, then online, then SBP.
        assertEquals(
            listOf(PaymentTypeDomain.Cash, PaymentTypeDomain.OnlinePayment, PaymentTypeDomain.SBPPayment),
            api.getPaymentTypes(city, "ru").ok().map { it.type },
        )
        assertEquals(listOf("s-rolls", "s-pizza"), api.getStories(city).ok().map { it.storyGuid })
        // The first FAQ entry is the first seeded question and answer pair.
        assertEquals(QuestionCoreModel(Seed.faq[0].first, Seed.faq[0].second), api.getFaqData().ok().first())
        assertEquals("msg-free-delivery", api.getInfoMessage(city).ok().first().messageGuid)
        assertNotNull(api.getEmergencyMessage(city).ok()!!.image)
        assertNotNull(api.getApplicationConfiguration().ok())

        // Coordinates of house 40 on the second seeded street.
        val house = Seed.streets[1].house(40)
        assertEquals(Seed.streets[1].name, api.getAddressByCoordinates(house.lat, house.lng).ok().single().addressDetails!!.street)
        val info = api.getDeliveryInfoByCoordinates(house.lat, house.lng).ok()
        // Any state other than VALID passes; only a VALID address must be served by rest-center.
        assertTrue(info.addressState != AddressState.VALID || info.addressRestaurantInfo!!.restaurantGuid == "rest-center")
        // Autocomplete has to split the house number 5 out of the typed text.
        assertEquals("5", api.getAddressByAutocomplete("Лесная 5").ok().single().addressDetails!!.house)
        // A street the stub does not know in the seeded city comes back INVALID.
        assertEquals(AddressState.INVALID, api.checkAddress(Seed.CITY_TITLE, "Нет такой", "1", "").ok().single().addressState)
    }

    @Test
    fun loginProfileAddressesOrderAndPayment() = runBlocking {
        // login leaves the profile, with its token, in the shared store.
        val profile = login()
        assertEquals("Ann", api.updateProfile(profile.copy(name = "Ann")).ok().name)
        assertEquals(profile.userGuid, api.getProfile().ok().userGuid)
        // The balance of 300 matches the single history entry of 300.0.
        assertEquals(300, api.getProfilePoints().ok())
        assertEquals(300.0, api.getHistoryPoints().ok().single().sum, 0.0)
        // Calls that return no data succeed with Unit.
        assertEquals(Unit, api.sendNotificationToken("push-token").ok())

        // Inside both the day and the night zone.
        val g = Seed.streets[1].house(40)
        // House 40 on the same street as g, so the saved address and its coordinates agree.
        val address = AddressDetails("", "", Seed.CITY_TITLE, city, Seed.streets[1].name, "40", "", "3", "12", "1", "12", Coordinate(g.lat, g.lng), "", false)
        // The first saved address comes back as the only one, and it is active.
        val saved = api.addAddressToProfile(address).ok().single()
        assertTrue(saved.isActive)
        assertEquals(listOf(saved.guid), api.getMyAddressesFromProfile().ok().map { it.guid })
        // single { isActive } also checks that exactly one address is active after the switch.
        assertEquals(saved.guid, api.setActiveAddress(saved.guid).ok().single { it.isActive }.guid)

        // Two ham pizzas, each with one cheese topping.
        val products = listOf(CreateOrderDto.Product("p-ham-pizza", 2, listOf(CreateOrderDto.Topping("t-cheese", 1))))
        // Coupon SALE10 and the second seeded payment kind, with the same address fields as above
        // and g as the coordinates.
        val dto = CreateOrderDto(
            CreateOrderDto.Address(address.city, address.street, address.house, "", "3", "12", "1", "12", null, listOf(g.lat, g.lng)),
            profile.userGuid, null, "", "SALE10", null, true, false, 0, Seed.payKinds[1].guid, Seed.payKinds[1].title,
            2, 0, 0, 0, products, false, null,
        )
        val check = api.checkOrder(city, dto).ok()
        // (1990 for the pizza + 250 for the cheese) × 2 = 4480.
        assertEquals((1990 + 250) * 2.0, check.fullPrice, 0.0)
        // SALE10 takes off 10 %: 4480 × 0.9 = 4032.
        assertEquals(check.fullPrice * 0.9, check.finalPrice, 0.0)
        val promo = PromoDto(
            PromoDto.Address(address.city, address.street, address.house, "", "3", "12", "1", "12", null, listOf(g.lat, g.lng)),
            profile.userGuid, null, "", "GIFT", null, true, false, 0, null, null, 2, 0, 0, 0,
            listOf(PromoDto.Product("p-ham-pizza", 1, null)),
        )
        // GIFT with one pizza yields exactly one gift product, p-mors.
        assertEquals("p-mors", api.checkPromo(city, promo).ok().products.single().productGuid)

        val order = api.createOrder(city, dto).ok()!!
        // A new order waits for payment and costs the checked final price, 4032.
        assertEquals(StatusType.AWAITING_PAYMENT, order.orderStatus)
        assertEquals(check.finalPrice, order.orderPrice!!, 0.0)
        // The new order is the only one in the history and in the active orders.
        assertEquals(listOf(order.guid), api.getOrderHistory(city).ok().map { it!!.guidOrder })
        assertEquals(listOf(order.guid), api.getActiveOrders().ok().map { it!!.guidOrder })
        val card = api.getOrderData(order.guid, city).ok().single()!!
        assertEquals(2, card.products.single().quantity)
        assertEquals(StatusType.AWAITING_PAYMENT, api.getOrderStatus(order.guid).ok())
        assertNotNull(api.getCourierLocation(order.guid).ok()!!.latitude)

        // Payment links point back at the stub's base URL.
        assertTrue(api.getOnlinePaymentUrl(city, order.guid, order.orderPrice, null, "Заказ").ok()!!.paymentUrl.startsWith(stub.baseUrl))
        val sbp = api.getSbpPaymentUrl(city, order.guid, order.orderPrice, null, "Заказ").ok()!!
        assertEquals(order.number, sbp.orderNumber)
        // Right after the SBP link is made, the payment is still Processing.
        assertEquals(SbpPaymentState.Processing, api.checkSbpPaymentState(sbp.id, sbp.orderNumber, city).ok())

        // Three bytes in a temp file that is removed when the JVM exits.
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        val url = api.uploadPhoto(photo, "image/jpeg").ok().url
        assertTrue(url.startsWith(stub.baseUrl))
        // The uploaded photo's URL is sent with the feedback, rated 5.
        assertEquals(Unit, api.sendFeedback(order.guid, listOf(url), "Вкусно", 5).ok())

        // Deleting the only address leaves an empty list.
        assertTrue(api.deleteAddress(saved.guid).ok().isEmpty())
        assertEquals(Unit, api.postLogout().ok())
        // The token is gone on the server: its 401 logs the app out too.
        assertTrue(api.getProfile() is Result.Error)
        assertNull(profiles.getProfile())
        // Signs in again so that deleteProfile carries a valid token.
        login()
        assertEquals(Unit, api.deleteProfile().ok())
    }

    /**
     * Requests a code, reads it from the stub's state, checks it and stores the returned profile.
     */
    private suspend fun login(phone: String = "+7 700 123 45 67"): Profile {
        // The data of the SMS request is the envelope's result code, which is 1 here.
        assertEquals(1, api.requestSmsCode(phone, "captcha").ok())
        val profile = api.checkSmsCode(stub.state.lastSmsCode(phone)!!, phone).ok()
        assertNotNull(profile.token)
        // Storing the profile is what makes later calls send its token as a Bearer header, as
        // YamiApiRulesTest checks.
        profiles.updateProfile(profile)
        return profile
    }
}
