package com.drarilix.ozdigital.drarilix.start

import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.selmevo.theme.api.Colors
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import com.selmevo.theme.api.utils.LocalTheme
import com.selmevo.theme.impl.YamiTheme
import java.time.Duration
import org.junit.After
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
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStub

/** The app started as the host starts it: App and MainActivity from the manifest, the back-end stand-in on loopback. */
// The address test runs first: InitializationModule and MainModule keep the DeliveryAddressProvider of the first Koin
// started in the process (KoinJavaComponent.inject at module level), and every test's application starts a new Koin.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    init {
        backend
    }


    @After
    fun tearDown() {
        // App.onCreate starts Koin for every test's application; the next one needs it stopped.
        stopKoin()
    }

    companion object {
        // One stand-in for the whole class: the app's Koin modules keep what they resolved first.
        private val backend = BackendStub.start().also { it.useForApp() }
    }

    private fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }

    /** Lets the main looper run while the app's background work posts back to it. */
    private fun settle(seconds: Int = 3) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    private fun MainActivity.texts(): List<String> = mutableListOf<String>().also { collect(window.decorView, it) }

    private fun collect(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    private fun <T : View> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    private fun drag(view: View) {
        val time = SystemClock.uptimeMillis()
        val (x, y) = view.width / 2f to view.height / 2f
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 40f)
            .forEach { (action, dy) -> view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y + dy, 0)) }
    }

    private fun mapState(map: Fragment): Any? = runCatching {
        val field = map.javaClass.declaredFields.first { it.name.startsWith("viewModel") }.apply { isAccessible = true }
        val viewModel = (field.get(map) as Lazy<*>).value!!
        viewModel.javaClass.getMethod("getUiState").invoke(viewModel).let { (it as kotlinx.coroutines.flow.StateFlow<*>).value }
    }.getOrElse { it.toString() }

    private fun Fragment.withChildren(): List<Fragment> =
        listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }

    @Test
    fun a_mapOnFirstLaunchThenHomeWithTheCatalogOnceAnAddressIsSaved() {
        val launch = start()
        val first = launch.get()
        assertTrue("first screen: ${first.screen()}", first.screen() is DeliveryMapFragment)

        // The user pans the map to a street of the stand-in's city (the camera is put near it, then dragged a little),
        // saves the address under the pin, and saves the details form the first address asks for.
        val map = first.window.decorView.find(MapView::class.java)!!
        map.map.move(CameraPosition(Point(51.1602, 71.4002), 16f, 0f, 0f))
        drag(map)
        settle()
        // The map's save button is a LoadingButton: its click listener sits on the inner button.
        first.findViewById<View>(R.id.save_button).findViewById<View>(R.id.button).performClick()
        settle()
        val fragments = first.supportFragmentManager.fragments.flatMap { it.withChildren() }
        val details = fragments.firstOrNull { it is AddressDetailsFragment }
        assertNotNull("after saving on the map: $fragments ${first.texts()} ${mapState(first.screen()!!)}", details)
        details!!.requireView().findViewById<View>(R.id.save_button).performClick()
        settle()

        assertTrue(runBlocking { GlobalContext.get().get<DeliveryAddressProvider>().hasSavedAddress() })

        // The user leaves the app and launches it again.
        launch.pause().stop().destroy()
        val home = start().get()
        assertTrue("screen with a saved address: ${home.screen()}", home.screen() is HomeFragment)
        assertTrue(home.texts().toString(), home.texts().containsAll(listOf("Роллы", "Пицца", "Напитки")))
    }

    @Test
    fun b_theAppsNavigatorOpensEachScreenFromTheStartedApp() {
        val activity = start().get()
        val navigator = GlobalContext.get().get<CiceroneNavigator>()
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
        fun offline() = activity.findViewById<View>(R.id.btnRefreshPage)?.isShown == true
        assertFalse(offline())

        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        settle(1)
        assertTrue(offline())

        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        settle(1)
        assertFalse(offline())
    }

    @Test
    fun anUpdateAskedByTheServerStartsPlaysImmediateUpdateFlow() {
        val updates = FakeAppUpdateManager(ApplicationProvider.getApplicationContext())
        updates.setUpdateAvailable(2)
        loadKoinModules(module { single<AppUpdateManager> { updates } })
        backend.state.showUpdateDialog = true
        try {
            start()
            assertTrue(updates.isImmediateFlowVisible)
        } finally {
            backend.state.showUpdateDialog = false
        }
    }

    @Test
    fun themeFollowsTheSystemNightMode() {
        fun MainActivity.palette(): Pair<Int, Colors> {
            var colors: Colors? = null
            val background = (window.decorView.findViewById<View>(R.id.container).parent as View).background
            setContentView(ComposeView(this).apply { setContent { YamiTheme { colors = LocalTheme.current.color } } })
            settle(1)
            return (background as ColorDrawable).color to colors!!
        }
        val (dayBackground, dayColors) = start().get().palette()
        RuntimeEnvironment.setQualifiers("+night")
        val (nightBackground, nightColors) = start().get().palette()

        assertEquals(0xFFFFFFFF.toInt(), dayBackground)
        assertEquals(0xFF1E1F22.toInt(), nightBackground)
        assertNotEquals(dayColors, nightColors)
    }
}
