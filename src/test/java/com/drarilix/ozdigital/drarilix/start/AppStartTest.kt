package com.drarilix.ozdigital.drarilix.start

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.map.DeliveryMapFragment
import com.drarilix.ozdigital.drarilix.presentation.home.HomeFragment
import com.selmevo.theme.api.Colors
import com.selmevo.theme.api.utils.LocalTheme
import com.selmevo.theme.impl.YamiTheme
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStub

/** The app started as the host starts it: App and MainActivity from the manifest, the back-end stand-in on loopback. */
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

    @Test
    fun firstLaunchOpensTheDeliveryMap() {
        val activity = start().get()
        assertTrue("first screen: ${activity.screen()}", activity.screen() is DeliveryMapFragment)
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
