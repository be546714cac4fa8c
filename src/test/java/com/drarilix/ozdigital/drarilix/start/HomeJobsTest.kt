package com.drarilix.ozdigital.drarilix.start

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.details.AddressDetailsFragment
import com.drarilix.ozdigital.drarilix.presentation.home.EmergencyMessageDialog
import com.drarilix.ozdigital.drarilix.presentation.home.HomeFragment
import com.drarilix.ozdigital.drarilix.presentation.section.SectionFragment
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.GraphicsMode
import stubs.backend.Geo
import stubs.backend.Seed
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneOffset
import org.robolectric.android.controller.ActivityController

/** Starts the app; on the map of a first launch the user saves an address (as in AppStartTest) and reaches home. */
private fun startHome(): ActivityController<MainActivity> {
    val launch = startApp()
    val first = launch.get()
    if (first.screen() !is HomeFragment) first.saveAddressOnTheMap()
    assertTrue("${first.screen()}", first.screen() is HomeFragment)
    return launch
}

/** Home (J6) from the start with a saved address, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJobsTest : StartedAppTest() {
    @Test
    fun homeShowsDeliveryTimeInfoAndEmergencyMessagesAndRetriesAnUnreachableCatalog() {
        val launch = startHome()
        val home = launch.get()
        val provider = GlobalContext.get().get<DeliveryAddressProvider>()
        val saved = runBlocking { provider.getSavedAddress()!! }
        val minutes = backend.state.deliveryInfo(Geo(saved.latitude, saved.longitude))["area"]!!.jsonObject["time_delivery"]!!.jsonPrimitive.int
        picture(home.window.decorView, "home")
        assertEquals(home.getString(R.string.label_delivery_time, minutes), home.findViewById<TextView>(R.id.deliveryTimeLabel).text)
        assertTrue(home.texts().toString(), home.texts().containsAll(listOf("Бесплатная доставка", "При заказе от 3000 ₸")))
        val emergency = home.fragments().filterIsInstance<EmergencyMessageDialog>().single()
        picture(emergency.dialog!!.window!!.decorView, "home-emergency")
        assertTrue(home.texts().containsAll(listOf("Непогода", "Из-за снегопада доставка может занять больше времени")))

        // Launched again at 07:00, before the restaurants open: home asks for the saved address's delivery info anew.
        launch.pause().stop().destroy()
        backend.state.clock = Clock.fixed(LocalDate.now(Seed.zone).atTime(7, 0).atZone(Seed.zone).toInstant(), ZoneOffset.UTC)
        val early = startApp()
        assertTrue("${runBlocking { provider.getDeliveryInfoFlow().first() }}",
            runBlocking { provider.getDeliveryInfoFlow().first() } is DeliveryTimeState.InvalidTimeMessage)
        backend.state.clock = CityDaytimeClock

        // The server is unreachable while the next launch loads the catalog; once it is back, the retry reloads it.
        early.pause().stop().destroy()
        val port = backend.baseUrl.substringAfterLast(':').trim('/').toInt()
        backend.stop()
        val offline = startApp().get()
        val retry = offline.findViewById<View>(R.id.btnRefreshPage)
        assertTrue(offline.texts().toString(), retry?.isShown == true)
        backend = startBackend(port)
        retry.performClick()
        settle()
        assertTrue(offline.texts().toString(), offline.texts().containsAll(listOf("Роллы", "Пицца", "Напитки")))
    }
}

/** Stories (J10) in a class of their own: the app's modules keep what the first Koin of the JVM resolved. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsStoriesTest : StartedAppTest() {
    @Test
    fun storysOpenSectionShowsThatSectionsProducts() {
        val home = startHome().get()
        // Robolectric moves its clock a frame at each vsync while the story's progress animates, so the stories would
        // run out at once; paused, the clock moves only as settle moves it, and a story lasts its 3.5 s.
        ShadowChoreographer.setPaused(true)
        val slide = home.viewWithText("Скидка 10%")!!
        generateSequence(slide) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        settle(1)
        // The tapped story's page.
        val story = home.fragments().first { it.javaClass.simpleName == "StoryItemFragment" && it.view?.findViewById<TextView>(R.id.title)?.text == "Скидка 10%" }
        story.requireView().findViewById<View>(R.id.openSectionButton).performClick()
        settle()
        assertTrue("${home.screen()}", home.screen() is SectionFragment)
        assertTrue(home.texts().toString(), home.texts().containsAll(listOf("Роллы", "Ролл с лососем")))
    }
}
