package com.drarilix.ozdigital.drarilix.start

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.details.AddressDetailsFragment
import com.google.android.material.textfield.TextInputLayout
import com.selmevo.feature_order_impl.presentation.OrderingFragment
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub

/** Checkout (J24) and the order card's receipt (J27), walked from the app's start against the back-end stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {
    init {
        backend
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    companion object {
        private val backend = BackendStub.start().also { it.useForApp() }
        private const val PHONE = "77011234567"
    }

    private fun dump(activity: MainActivity, label: String) =
        println("== $label: ${activity.fragments().map { it.javaClass.simpleName }} ${activity.texts()}")

    /** Taps [this] as a finger would: the view itself, or the first child or else parent that takes clicks, if enabled. */
    private fun View.tap() {
        val target = descendants().firstOrNull { it.hasOnClickListeners() }
            ?: generateSequence(this) { it.parent as? View }.first { it.hasOnClickListeners() }
        assertTrue("$target is disabled", target.isEnabled)
        target.performClick()
        settle()
    }

    private fun View.descendants(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.descendants() } ?: emptySequence())

    private fun MainActivity.tapText(text: String) = (viewWithText(text) ?: error("'$text' not in ${texts()}")).tap()

    /** A new user's way to the checkout: the address on the map, login from the profile, two rolls in the cart. */
    private fun checkout(): MainActivity {
        val first = startApp()
        val map = first.get().window.decorView.find(MapView::class.java)!!
        map.map.move(CameraPosition(Point(51.1602, 71.4002), 16f, 0f, 0f))
        drag(map)
        settle()
        first.get().findViewById<View>(R.id.save_button).tap()
        first.get().fragments().first { it is AddressDetailsFragment }.requireView().findViewById<View>(R.id.save_button).tap()
        // The user leaves the app and launches it again: the home screen with the saved address.
        first.pause().stop().destroy()
        val activity = startApp().get()
        dump(activity, "address saved")

        activity.findViewById<View>(R.id.profileButton).tap()
        dump(activity, "profile")
        activity.screen()!!.requireView().findViewById<View>(R.id.button).tap()
        dump(activity, "authorization")
        activity.findViewById<EditText>(R.id.number_edit).setText(PHONE)
        settle(1)
        dump(activity, "phone typed")
        activity.findViewById<View>(R.id.get_code_button).tap()
        dump(activity, "code screen")
        val fields = (activity.findViewById<ViewGroup>(R.id.smsCodeInputLayout)).children.filterIsInstance<EditText>().toList()
        var code = backend.state.lastSmsCode(PHONE)!!
        if (code.length != fields.size) {
            // The screen asks for more digits than the stand-in sends here: the stand-in is given a code of the screen's length.
            code = "123456".take(fields.size)
            @Suppress("UNCHECKED_CAST")
            (backend.state.javaClass.getDeclaredField("smsCodes").apply { isAccessible = true }.get(backend.state) as MutableMap<String, String>)[PHONE] = code
        }
        fields.forEachIndexed { n, field -> field.setText(code[n].toString()) }
        settle()
        dump(activity, "logged in")
        while (activity.findViewById<View>(R.id.profileButton)?.isShown != true) {
            activity.onBackPressedDispatcher.onBackPressed()
            settle(1)
        }
        dump(activity, "home")

        activity.tapText("Роллы")
        dump(activity, "rolls")
        listOf("Ролл с лососем", "Запечённый ролл с крабом").forEach { title ->
            val row = generateSequence(activity.viewWithText(title)) { it.parent as? View }.first { it.findViewById<View>(R.id.price) != null }
            row.findViewById<View>(R.id.price).tap()
        }
        dump(activity, "in the cart")
        activity.screen()!!.requireView().findViewById<View>(R.id.cart_button_layout).findViewById<View>(R.id.cart_button).tap()
        dump(activity, "cart")
        activity.screen()!!.requireView().findViewById<View>(R.id.order_button).tap()
        settle()
        dump(activity, "checkout")
        picture(activity.window.decorView, "checkout")
        assertTrue("screen: ${activity.screen()}", activity.screen() is OrderingFragment)
        return activity
    }

    private fun MainActivity.applyPromo(code: String) {
        findViewById<EditText>(R.id.input_promo).setText(code)
        findViewById<View>(R.id.button_apply_promo).tap()
        settle()
    }

    @Test
    fun aWrongPromoCodeShowsTheStandInsMessageAndIsNotSentWithTheOrder() {
        val activity = checkout()
        activity.applyPromo("WRONG1")
        dump(activity, "wrong promo")
        picture(activity.window.decorView, "promo-wrong")
        assertEquals("Промокод не найден", activity.findViewById<TextInputLayout>(R.id.promo).error?.toString())

        activity.findViewById<View>(R.id.button_create_order).tap()
        settle()
        dump(activity, "ordered")
        val order = backend.state.orders.last()
        assertEquals(null, order.req.toString().let { Regex("\"coupon\":\"([^\"]*)\"").find(it)?.groupValues?.get(1)?.ifEmpty { null } })
    }
}
