/*
 * Starts the whole app through startApp() and checks its first screens. It covers the map on a
 * fresh start leading home once an address is saved, each navigator destination, home's offline
 * state, and the day and night theme colours. Tests reach app objects through the Koin
 * GlobalContext of the app just started, and call settle() before reading screen(), fragments() or
 * texts(). Under NAME_ASCENDING the unprefixed names begin with h and t, so they run after the a_
 * and b_ tests. AppUpdateStartTest swaps in a fake update manager before starting.
 */
package com.drarilix.ozdigital.drarilix.start

import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.details.AddressDetailsFragment
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.map.DeliveryMapFragment
import com.drarilix.ozdigital.drarilix.presentation.home.HomeFragment
import com.drarilix.ozdigital.drarilix.utils.CiceroneNavigator
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.drarilix.ozdigital.feature_initialization.dependencies.InitializationNavigator
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.app_config.AppConfigProvider
import com.selmevo.theme.api.Colors
import kotlinx.coroutines.flow.SharedFlow
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import com.selmevo.theme.api.utils.LocalTheme
import com.selmevo.theme.impl.YamiTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The app started as the host starts it: App and MainActivity from the manifest, the back-end stand-in on loopback. */
// The address test runs first: InitializationModule and MainModule keep the DeliveryAddressProvider of the first Koin
// started in the process (KoinJavaComponent.inject at module level), and every test's application starts a new Koin.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class AppStartTest : StartedAppTest() {
    private fun start(): ActivityController<MainActivity> = startApp()

    /**
     * Used only for an assertion message. It reads the fragment's view model by reflection: the
     * first declared field starting with viewModel holds a Lazy, and getUiState is the JVM getter
     * of its StateFlow. If any step fails, the exception's text is returned instead, so building
     * the message never throws.
     */
    private fun mapState(map: Fragment): Any? = runCatching {
        val field = map.javaClass.declaredFields.first { it.name.startsWith("viewModel") }.apply { isAccessible = true }
        val viewModel = (field.get(map) as Lazy<*>).value!!
        viewModel.javaClass.getMethod("getUiState").invoke(viewModel).let { (it as kotlinx.coroutines.flow.StateFlow<*>).value }
    }.getOrElse { it.toString() }

    @Test
    fun a_mapOnFirstLaunchThenHomeWithTheCatalogOnceAnAddressIsSaved() {
        val first = start().get()
        assertTrue("first screen: ${first.screen()}", first.screen() is DeliveryMapFragment)

        // The user saves the address under the map's pin, and the details form that the first address asks for.
        var form: View? = null
        // The callback receives the details form's view, and apply fills the entrance and returns
        // that view. So form stays null unless saving on the map reached the form.
        first.saveAddressOnTheMap { form = it.apply { findViewById<EditText>(R.id.input_entrance).setText("2") } }
        assertNotNull("after saving on the map: ${first.fragments()} ${first.texts()} ${mapState(first.screen()!!)}", form)

        // The form's save goes home, and the saved address keeps the form's details.
        assertEquals("2", runBlocking { GlobalContext.get().get<DeliveryAddressProvider>().getSavedAddress()?.entrance })
        assertTrue("screen after the form: ${first.screen()}", first.screen() is HomeFragment)
        assertTrue(first.texts().toString(), first.texts().containsAll(listOf("Роллы", "Пицца", "Напитки")))
    }

    @Test
    fun b_theAppsNavigatorOpensEachScreenFromTheStartedApp() {
        val activity = start().get()
        val navigator = GlobalContext.get().get<CiceroneNavigator>()
        // Each destination opens over the previous one without going back. Comparing the whole
        // name lists at once shows every mismatch in one failure, and a null marks a step with no
        // screen.
        val opened = listOf<Pair<String, () -> Unit>>(
            "SectionFragment" to { navigator.openCategory("s-pizza") },
            "CartFragment" to navigator::openCart,
            "SearchFragment" to navigator::openProductSearch,
            "ProfileFragment" to navigator::openProfile,
            "FaqFragment" to navigator::openFaq,
            "ChatFragment" to navigator::openChat,
        ).map { (name, open) ->
            open()
            settle(2)
            name to activity.screen()?.javaClass?.simpleName
        }
        assertEquals(opened.map { it.first }, opened.map { it.second })
    }

    @Test
    fun homeShowsItsOfflineStateWhileTheNetworkIsLostAndRecovers() {
        val activity = start().get()
        GlobalContext.get().get<InitializationNavigator>().openHome()
        settle()
        assertTrue("screen: ${activity.screen()}", activity.screen() is HomeFragment)
        // isShown needs the view attached with it and all its ancestors visible, and a missing
        // button counts as not offline.
        fun offline() = activity.findViewById<View>(R.id.btnRefreshPage)?.isShown == true
        assertFalse(offline())

        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        // Calls every callback registered with Robolectric's connectivity shadow as if the active
        // network dropped; the call at 495 reports it back.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        settle(1)
        assertTrue(offline())

        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        settle(1)
        assertFalse(offline())
    }

    @Test
    fun themeFollowsTheSystemNightMode() {
        fun MainActivity.palette(): Pair<Int, Colors> {
            var colors: Colors? = null
            // Read before setContentView replaces the activity's views.
            val background = (window.decorView.findViewById<View>(R.id.container).parent as View).background
            // The composition only captures the palette YamiTheme provides, and settle lets it run
            // so colors is set before the !!.
            setContentView(ComposeView(this).apply { setContent { YamiTheme { colors = LocalTheme.current.color } } })
            settle(1)
            return (background as ColorDrawable).color to colors!!
        }
        val (dayBackground, dayColors) = start().get().palette()
        // Switches Robolectric's configuration to night mode, so the second start builds its
        // activity under the night qualifier.
        RuntimeEnvironment.setQualifiers("+night")
        val (nightBackground, nightColors) = start().get().palette()

        // 0xFFFFFFFF is a Long literal in Kotlin, and toInt gives -1, the ARGB int of opaque
        // white.
        assertEquals(0xFFFFFFFF.toInt(), dayBackground)
        assertEquals(0xFF1E1F22.toInt(), nightBackground)
        assertNotEquals(dayColors, nightColors)
    }
}

/** The update flow in a JVM of its own: no earlier test's app shares its Koin modules or its stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateStartTest : StartedAppTest() {
    /**
     * The fake reports an update with available version code 2. It is loaded into Koin before
     * startApp so the app picks it up, and showUpdateDialog makes the configuration answer ask for
     * the update.
     */
    @Test
    fun anUpdateAskedByTheServerStartsPlaysImmediateUpdateFlow() {
        val updates = FakeAppUpdateManager(ApplicationProvider.getApplicationContext())
        updates.setUpdateAvailable(2)
        loadKoinModules(module { single<AppUpdateManager> { updates } })
        backend.state.showUpdateDialog = true
        val activity = startApp().get()
        // Settles one round at a time, at most ten, and skips the rest once the immediate flow is
        // visible.
        repeat(10) { if (!updates.isImmediateFlowVisible) settle(1) }
        // What the configuration request answered, should the flow not show.
        val answered = (GlobalContext.get().get<AppConfigProvider>().applicationConfigurationFlow as SharedFlow<*>).replayCache
        assertTrue("$answered ${activity.screen()}", updates.isImmediateFlowVisible)
    }
}
