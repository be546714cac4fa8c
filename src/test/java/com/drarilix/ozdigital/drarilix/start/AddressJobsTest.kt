package com.drarilix.ozdigital.drarilix.start

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.details.AddressDetailsFragment
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.map.DeliveryMapFragment
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.search.SearchAddressFragment
import com.drarilix.ozdigital.drarilix.presentation.home.HomeFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.selmevo.core_api.models.getOrThrow
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The address jobs from the app's start: search to the map, location after the grant, my addresses of a logged-in user. */
// No test before the last saves an address in its first Koin's store, which later tests' first screen reads (see
// AppStartTest): each of them starts on the first launch's map.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class AddressJobsTest : StartedAppTest() {
    @Test
    fun a_grantingTheLocationPermissionGoesOnToTheDevicesLocation() {
        // Play services is not on this host: the device's last known location comes from this stand-in client.
        val here = Location("fused").apply { latitude = 51.1655; longitude = 71.4411 }
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
            if (method.name == "getLastLocation") Tasks.forResult(here) else null
        } as FusedLocationProviderClient
        loadKoinModules(module { single<FusedLocationProviderClient> { client } })
        val activity = startApp().get()

        activity.findViewById<View>(R.id.locationButton).performClick()
        settle(1)
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED },
        )
        settle(1)

        picture(activity.window.decorView, "location-granted")
        val target = activity.mapView().map.cameraPosition.target
        assertEquals(here.latitude, target.latitude, 1e-6)
        assertEquals(here.longitude, target.longitude, 1e-6)
    }

    @Test
    fun b_aGuestsSearchedAddressShowsOnTheMapWithItsDeliveryTime() {
        val activity = startApp().get()
        activity.panTo(Point(51.1602, 71.4002))
        val label = activity.findViewById<TextView>(R.id.addressLabel)
        val panned = label.text.toString()

        label.performClick()
        settle(1)
        activity.search("Речная 40", "ул. Речная, 40")

        picture(activity.window.decorView, "guest-search-on-map")
        assertNotEquals(panned, label.text.toString())
        assertEquals("ул. Речная, 40", label.text.toString())
        assertTrue(activity.texts().toString(), activity.texts().any { it.startsWith("Доставка ~") && it.endsWith(" мин") })
    }

    @Test
    fun c_myAddressesShowsEachAddEditActivationAndDeletion() {
        val activity = startApp().get()
        logIn("77001234567")
        // The first address, saved on the map, goes home and to the profile.
        activity.panTo(Point(51.1602, 71.4002))
        activity.findViewById<View>(R.id.save_button).findViewById<View>(R.id.button).performClick()
        settle()
        picture(activity.topWindow(), "first-address-form")
        activity.topWindow().findViewById<View>(R.id.save_button).performClick()
        settle()
        assertTrue("screen: ${activity.screen()} ${activity.fragments()} ${activity.texts()}", activity.screen() is HomeFragment)
        activity.findViewById<View>(R.id.profileButton).performClick()
        settle()
        activity.screen()!!.requireView().findViewById<View>(R.id.address).performClick()
        settle()
        val first = activity.addressRows().single { it.second }.first

        // Add through the map; the form's search picks the address.
        activity.findViewById<View>(R.id.btnAddAddress).performClick()
        settle()
        activity.findViewById<View>(R.id.save_button).findViewById<View>(R.id.button).performClick()
        settle(1)
        activity.search("Садовая 10", "ул. Садовая, 10")
        picture(activity.topWindow(), "profile-form-after-search")
        assertEquals("ул. Садовая, 10", activity.topWindow().findViewById<TextView>(R.id.input_address).text.toString())
        activity.topWindow().findViewById<View>(R.id.save_button).performClick()
        settle()
        picture(activity.window.decorView, "my-addresses-added")
        val added = activity.addressRows()
        assertTrue(added.toString(), added.size == 2 && "Садовая" in added[0].first && added[0].second && added[1] == (first to false))

        // Make the first one active again, then edit the added one: the form shows it (not the device's delivery
        // address), the change reaches the profile, and the first one stays chosen for delivery.
        activity.openRow(first)
        activity.topWindow().findViewById<View>(R.id.tvSelectAddress).performClick()
        settle()
        assertEquals(listOf(first to true, added[0].first to false), activity.addressRows())
        activity.openRow("Садовая")
        activity.topWindow().findViewById<View>(R.id.tvEditAddress).performClick()
        settle(1)
        picture(activity.topWindow(), "edit-form")
        assertEquals("ул. Садовая, 10", activity.topWindow().findViewById<TextView>(R.id.input_address).text.toString())
        activity.topWindow().findViewById<EditText>(R.id.input_entrance).setText("3")
        activity.topWindow().findViewById<View>(R.id.save_button).performClick()
        settle()
        picture(activity.window.decorView, "my-addresses-edited")
        assertTrue(activity.texts().toString(), activity.texts().contains("подъезд 3"))
        assertEquals(listOf(true, false), activity.addressRows().map { it.second })
        assertEquals(first, activity.addressRows().first().first)

        // Home's address opens the map, whose strip of saved addresses puts the tapped one under the pin; it is saved.
        activity.backToHome()
        activity.findViewById<View>(R.id.address_label).performClick()
        settle()
        val label = activity.findViewById<TextView>(R.id.addressLabel)
        // My addresses' titles begin with the town ("Озёрный, ул. Лесная, д 31"); the strip's and the pin's with the street.
        listOf("Садовая", first.substringAfter(", ").substringBefore(","), "Садовая").forEach { street ->
            activity.stripRow(street).performClick()
            settle()
            assertTrue("${label.text} for $street", label.text.contains(street))
        }
        picture(activity.window.decorView, "map-strip-second-address")
        activity.findViewById<View>(R.id.save_button).findViewById<View>(R.id.button).performClick()
        settle()
        assertTrue("screen: ${activity.screen()}", activity.screen() is HomeFragment)
        assertTrue(activity.findViewById<TextView>(R.id.address_label).text.toString(),
            activity.findViewById<TextView>(R.id.address_label).text.contains("Садовая"))

        // In my addresses the saved one is chosen for delivery; the other one is deleted.
        activity.findViewById<View>(R.id.profileButton).performClick()
        settle()
        activity.screen()!!.requireView().findViewById<View>(R.id.address).performClick()
        settle()
        assertEquals(listOf(true, false), activity.addressRows().map { it.second })
        activity.openRow(first)
        activity.topWindow().findViewById<View>(R.id.tvDeleteAddress).performClick()
        settle()
        picture(activity.window.decorView, "my-addresses-after-delete")
        assertEquals(listOf(true), activity.addressRows().map { it.second })
        assertTrue(activity.addressRows().toString(), "Садовая" in activity.addressRows().single().first)

        // With the server out of reach, an edit is not shown as saved: its form stays open.
        val port = backend.baseUrl.substringAfterLast(':').trim('/').toInt()
        activity.openRow("Садовая")
        activity.topWindow().findViewById<View>(R.id.tvEditAddress).performClick()
        settle(1)
        activity.topWindow().findViewById<EditText>(R.id.input_entrance).setText("5")
        backend.stop()
        activity.topWindow().findViewById<View>(R.id.save_button).performClick()
        settle()
        picture(activity.topWindow(), "edit-form-unsaved")
        assertTrue(activity.fragments().toString(), activity.fragments().any { it is AddressDetailsFragment })

        // Nor is another address that a signed-in user saves on the map: the map stays.
        backend = startBackend(port)
        activity.backToHome()
        logIn("77001234567")
        activity.findViewById<View>(R.id.address_label).performClick()
        settle()
        activity.panTo(Point(51.1602, 71.4002))
        backend.stop()
        activity.findViewById<View>(R.id.save_button).findViewById<View>(R.id.button).performClick()
        settle()
        picture(activity.window.decorView, "map-address-unsaved")
        backend = startBackend(port)
        assertTrue("screen: ${activity.screen()}", activity.screen() is DeliveryMapFragment)
    }

    /** The map's row of saved addresses whose title holds [title]. */
    private fun MainActivity.stripRow(title: String): View {
        val strip = findViewById<RecyclerView>(R.id.rvAddresses)
        return (0 until strip.childCount).map { strip.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_address_title)?.text?.contains(title) == true }
            ?: error("no '$title' in the strip: ${texts()}")
    }

    /** Logs [phone] in with the code the stand-in sent, through the app's API, and keeps the profile as the app does. */
    private fun logIn(phone: String) = runBlocking {
        val api = GlobalContext.get().get<ApiProvider>()
        api.requestSmsCode(phone, "").getOrThrow()
        val profile = api.checkSmsCode(backend.state.lastSmsCode(phone)!!, phone).getOrThrow()
        GlobalContext.get().get<ProfileStoreProvider>().updateProfile(profile)
    }

    private fun MainActivity.mapView() = window.decorView.find(MapView::class.java)!!

    /** The user pans the map near [point]: the camera is put there, then dragged a little. */
    private fun MainActivity.panTo(point: Point) {
        mapView().map.move(CameraPosition(point, 16f, 0f, 0f))
        drag(mapView())
        settle()
    }

    /** The window on top: the last shown dialog's, or the activity's. */
    private fun MainActivity.topWindow(): View =
        fragments().mapNotNull { (it as? DialogFragment)?.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }.lastOrNull()
            ?: window.decorView

    /** From the address form on top, opens the address search, types [query] and taps the suggestion [pick]. */
    private fun MainActivity.search(query: String, pick: String) {
        val form = fragments().last { it.view?.findViewById<View>(R.id.input_address) != null }.requireView()
        // The form's sheet moves its root to the search as a shared element, by the transition name its layout gives.
        form.transitionName = form.transitionName ?: "address_form"
        form.findViewById<View>(R.id.input_address).performClick()
        settle(1)
        val search = fragments().first { it is SearchAddressFragment }.requireView()
        search.findViewById<EditText>(R.id.input_query).setText(query)
        settle(2)
        picture(topWindow(), "search-$query")
        var row = viewWithText(pick)!!
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        row.performClick()
        settle()
    }

    /** My addresses' rows: title and whether it is the active one. */
    private fun MainActivity.addressRows(): List<Pair<String, Boolean>> {
        val list = findViewById<RecyclerView>(R.id.rvMyAddresses)
        return (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { row ->
            row.findViewById<TextView>(R.id.tvAddressItemTitle)?.let { it.text.toString() to row.findViewById<View>(R.id.tvAddressSelected).isShown }
        }
    }

    /** Taps my addresses' row whose title holds [title], which opens its settings. */
    private fun MainActivity.openRow(title: String) {
        val list = findViewById<RecyclerView>(R.id.rvMyAddresses)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvAddressItemTitle)?.text?.contains(title) == true }.performClick()
        settle(1)
    }
}
