package com.drarilix.ozdigital.drarilix.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.details.AddressDetailsFragment
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import java.io.File
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertTrue
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStub
import stubs.backend.Seed

/** What the tests that walk the started app share: start it as the host does, let it run, read and picture the screen. */
fun startApp(seconds: Int = 3): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup().also { settle(seconds) }

/** Lets the main looper run while the app's background work (network, database) posts back to it. */
fun settle(seconds: Int = 3) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        // The virtual clock moves with the real one, so the app's delayed work runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
}

fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

/** Every fragment that is shown, dialogs and children included. */
fun MainActivity.fragments(): List<Fragment> = supportFragmentManager.fragments.flatMap { it.withChildren() }

fun Fragment.withChildren(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }

/** The texts shown in the activity's window and in the windows of its dialogs. */
fun MainActivity.texts(): List<String> = mutableListOf<String>().also { texts ->
    collectTexts(window.decorView, texts)
    fragments().mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }
        .forEach { collectTexts(it, texts) }
}

fun collectTexts(view: View, into: MutableList<String>) {
    if (!view.isShown) return
    if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
    if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
}

fun <T : View> View.find(type: Class<T>): T? =
    if (type.isInstance(this)) type.cast(this)
    else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

/** The first shown view whose text is [text], in the activity or in a dialog. */
fun MainActivity.viewWithText(text: String): View? =
    (listOf(window.decorView) + fragments().mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView })
        .firstNotNullOfOrNull { it.withText(text) }

private fun View.withText(text: String): View? = when {
    !isShown -> null
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Taps [this] as a finger would: the view itself, or the first child or else parent that takes clicks, if enabled. */
fun View.tap() {
    val target = descendants().firstOrNull { it.hasOnClickListeners() }
        ?: generateSequence(this) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        ?: error("nothing takes clicks at $this")
    assertTrue("$target is disabled", target.isEnabled)
    target.performClick()
    settle()
}

fun View.descendants(): Sequence<View> =
    sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.descendants() } ?: emptySequence())

fun MainActivity.tapText(text: String) = (viewWithText(text) ?: error("'$text' not in ${texts()}")).tap()

/** Goes back, as the system's back button does, until home (with its profile button) shows. */
fun MainActivity.backToHome() {
    while (findViewById<View>(R.id.profileButton)?.isShown != true) {
        onBackPressedDispatcher.onBackPressed()
        settle(1)
    }
}

/**
 * On the delivery map, the user pans to a street of the stand-in's city (the camera is put near it, then dragged a
 * little) and saves the address under the pin; [fillForm] fills the details form that a first address asks for,
 * whose save goes on to home.
 */
fun MainActivity.saveAddressOnTheMap(fillForm: (View) -> Unit = {}) {
    val form = saveThePinsAddress() ?: return
    fillForm(form)
    form.findViewById<View>(R.id.save_button).performClick()
    settle()
}

/** Pans the map and saves the address under its pin: the details form that a first address asks for, if it opens. */
fun MainActivity.saveThePinsAddress(): View? {
    val map = window.decorView.find(MapView::class.java)!!
    map.map.move(CameraPosition(Point(51.1602, 71.4002), 16f, 0f, 0f))
    drag(map)
    settle()
    // The map's save button is a LoadingButton: its click listener sits on the inner button.
    findViewById<View>(R.id.save_button).findViewById<View>(R.id.button).performClick()
    settle()
    return fragments().firstOrNull { it is AddressDetailsFragment }?.requireView()
}

/** A short drag down the middle of [view], as a finger moves a map. */
fun drag(view: View) {
    val time = SystemClock.uptimeMillis()
    val (x, y) = view.width / 2f to view.height / 2f
    listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 40f)
        .forEach { (action, dy) -> view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y + dy, 0)) }
}

/** A picture of [root] (native graphics) in target/start-app/[name].png, next to the test classes. */
fun picture(root: View, name: String): File {
    val testConfig = File(object {}.javaClass.classLoader!!.getResource("com/android/tools/test_config.properties").toURI())
    val out = File(testConfig.path.substringBefore("/test-classes/"), "start-app").apply { mkdirs() }
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    return File(out, "$name.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
}

/**
 * What the start-test classes share. Each class runs in a JVM of its own, with one back-end stand-in for the class (the
 * app's Koin modules keep what they resolved first); App.onCreate starts Koin for every test's application, so the
 * next test needs it stopped.
 */
abstract class StartedAppTest {
    init {
        backend
    }

    @After
    fun stopTheAppsKoin() = stopKoin()

    companion object {
        var backend = startBackend().also { it.useForApp() }

        /** The back-end stand-in on [port] (0: a free one), its clock in the city's daytime. */
        fun startBackend(port: Int = 0) = BackendStub.start(port).also { it.state.clock = CityDaytimeClock }
    }
}

/**
 * The real clock, but twelve hours back while the city's night zone is in force or its restaurants are closed (23:00 to
 * 09:00 there): the start tests' address lies in the day zone and their carts reach the day's minimum, at any hour. The
 * working day stays the one the app's own clock is in, except before 09:00, when the stand-in's day is the one before.
 */
object CityDaytimeClock : Clock() {
    override fun getZone(): ZoneId = ZoneOffset.UTC

    override fun withZone(zone: ZoneId): Clock = this

    override fun instant(): Instant = Instant.now().let { now ->
        val hour = now.atZone(Seed.zone).hour
        if (hour >= 23 || hour < 9) now.minus(Duration.ofHours(12)) else now
    }
}
