package com.drarilix.ozdigital.drarilix.start

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.details.AddressDetailsFragment
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.map.DeliveryMapFragment
import com.drarilix.ozdigital.drarilix.presentation.ordercard.online_receipt.OnlineReceiptFragment
import com.drarilix.ozdigital.drarilix.presentation.ordering.EditOrderTimeDialog
import com.drarilix.ozdigital.drarilix.presentation.ordering.SelectBonusPointsDialog
import com.drarilix.ozdigital.drarilix.utils.CiceroneNavigator
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.selmevo.feature_order_impl.presentation.OrderingFragment
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import java.net.URL
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.s

/** Checkout (J24) and the order card's receipt (J27), walked from the app's start against the back-end stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest : StartedAppTest() {
    companion object {
        private const val PHONE = "77011234567"
    }

    /** A new user's way to the checkout: the address on the map, login from the profile, two rolls in the cart. */
    private fun checkout(): MainActivity {
        val first = startApp()
        // A later test's app may open on the home screen (see AppStartTest): the address is set on the map from there,
        // and that home, loaded with no address, asks the user to come back later: the app is launched again.
        val onHome = first.get().screen() !is DeliveryMapFragment
        if (onHome) first.get().findViewById<View>(R.id.address_label).tap()
        val map = first.get().window.decorView.find(MapView::class.java)!!
        map.map.move(CameraPosition(Point(51.1602, 71.4002), 16f, 0f, 0f))
        drag(map)
        settle()
        first.get().findViewById<View>(R.id.save_button).tap()
        first.get().fragments().first { it is AddressDetailsFragment }.requireView().findViewById<View>(R.id.save_button).tap()
        // The first address saved, the app goes on to the home screen by itself.
        if (onHome) first.pause().stop().destroy()
        val activity = if (onHome) startApp().get() else first.get()

        activity.findViewById<View>(R.id.profileButton).tap()
        activity.screen()!!.requireView().findViewById<View>(R.id.button).tap()
        activity.findViewById<EditText>(R.id.number_edit).setText(PHONE)
        settle(1)
        activity.findViewById<View>(R.id.get_code_button).tap()
        val fields = (activity.findViewById<ViewGroup>(R.id.smsCodeInputLayout)).children.filterIsInstance<EditText>().toList()
        val code = backend.state.lastSmsCode(PHONE)!!
        fields.forEachIndexed { n, field -> field.setText(code[n].toString()) }
        settle()
        activity.backToHome()

        activity.tapText("Роллы")
        listOf("Ролл с лососем", "Запечённый ролл с крабом").forEach { title ->
            // The baked rolls lie below the screen's edge: their tab scrolls the list to them.
            if (activity.viewWithText(title) == null) activity.tapText("Запечённые")
            val row = generateSequence(activity.viewWithText(title)) { it.parent as? View }.first { it.findViewById<View>(R.id.price) != null }
            row.findViewById<View>(R.id.price).tap()
        }
        activity.screen()!!.requireView().findViewById<View>(R.id.cart_button_layout).findViewById<View>(R.id.cart_button).tap()
        activity.screen()!!.requireView().findViewById<View>(R.id.order_button).tap()
        settle()
        picture(activity.window.decorView, "checkout")
        assertTrue("screen: ${activity.screen()}", activity.screen() is OrderingFragment)
        return activity
    }

    /** Scrolls the checkout down to its payment and promo fields, as the user's thumb would. */
    private fun MainActivity.scrollDown() {
        screen()!!.requireView().find(RecyclerView::class.java)!!.run { scrollToPosition(adapter!!.itemCount - 1) }
        settle(1)
    }

    private fun MainActivity.applyPromo(code: String) {
        scrollDown()
        findViewById<EditText>(R.id.input_promo).setText(code)
        findViewById<View>(R.id.button_apply_promo).tap()
        scrollDown()
    }

    /** Taps [day] in the app's date picker (its cells hold UTC midnights), a month on if need be, and confirms. */
    private fun MainActivity.pickDay(day: LocalDate) {
        val picker = supportFragmentManager.findFragmentByTag("DatePicker")!!.requireView()
        val millis = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        fun cell() = picker.descendants().filterIsInstance<GridView>().firstNotNullOfOrNull { grid ->
            (0 until grid.adapter.count).firstOrNull { grid.adapter.getItem(it) == millis }?.let { grid to it }
        }
        if (cell() == null) picker.findViewById<View>(R.id.month_navigation_next).tap()
        val (grid, n) = cell()!!
        grid.performItemClick(grid.getChildAt(n - grid.firstVisiblePosition), n, grid.adapter.getItemId(n))
        settle(1)
        picker.findViewById<View>(R.id.confirm_button).tap()
    }

    @Test
    fun aWrongPromoCodeShowsTheStandInsMessageAndIsNotSentWithTheOrder() {
        val activity = checkout()
        activity.applyPromo("WRONG1")
        picture(activity.window.decorView, "promo-wrong")
        assertEquals("Промокод не найден", activity.findViewById<TextInputLayout>(R.id.promo).error?.toString())

        activity.findViewById<View>(R.id.button_create_order).tap()
        assertEquals("", backend.state.orders.last().req.s("coupon").orEmpty())
    }

    @Test
    fun aRightPromoCodeAfterBonusPointsShowsTheSumTheOrderIsMadeFor() {
        val activity = checkout()
        activity.scrollDown()
        activity.findViewById<View>(R.id.button_apply_bonuses).tap()
        val points = activity.fragments().first { it is SelectBonusPointsDialog }.requireView()
        points.findViewById<EditText>(R.id.input_points).setText("100")
        settle(1)
        points.findViewById<View>(R.id.apply_button).tap()
        activity.applyPromo("SALE10")
        picture(activity.window.decorView, "promo-right")
        // 1240 ₽ of rolls, 10% off, 100 points, 250 ₽ delivery.
        assertEquals("−124 ₽", activity.findViewById<TextView>(R.id.label_discount_value).text.toString())
        assertEquals("1266 ₽", activity.findViewById<TextView>(R.id.label_final_value).text.toString())

        // Paid in cash without change, the order's card opens.
        activity.findViewById<View>(R.id.input_payment).tap()
        activity.tapText("Наличными курьеру")
        activity.findViewById<View>(R.id.button_without_change).tap()
        activity.findViewById<View>(R.id.button_create_order).tap()
        assertEquals(1266, backend.state.orders.last().calc.final)
        activity.findViewById<RecyclerView>(R.id.rvOrderCard).run { scrollToPosition(adapter!!.itemCount - 1) }
        settle(1)
        picture(activity.window.decorView, "order-card-after-points-and-promo")
        assertEquals("1266 ₽", activity.findViewById<TextView>(R.id.tvAmountValue).text.toString())
    }

    @Test
    fun aChosenDeliveryTimeArrivesAsTheSameClockTimeInTheCity() {
        val activity = checkout()
        activity.tapText("Как можно скорее")
        activity.fragments().first { it is EditOrderTimeDialog }.requireView().findViewById<View>(R.id.buttonAtTime).tap()
        // Tomorrow in the city at noon is later than the earliest delivery whatever the hour now.
        activity.findViewById<View>(R.id.button_delivery_date).tap()
        activity.pickDay(LocalDate.now(ZoneId.of("Asia/Almaty")).plusDays(1))
        activity.findViewById<View>(R.id.button_delivery_time).tap()
        val time = LocalTime.NOON
        (activity.supportFragmentManager.findFragmentByTag("TimePicker") as MaterialTimePicker).run {
            hour = time.hour
            minute = time.minute
            requireView().findViewById<View>(R.id.material_timepicker_ok_button).tap()
        }
        picture(activity.window.decorView, "delivery-time")
        assertEquals(time.toString(), activity.findViewById<TextView>(R.id.button_delivery_time).text.toString())

        activity.findViewById<View>(R.id.button_create_order).tap()
        assertEquals(time, backend.state.orders.last().deliveryAt.atZone(ZoneId.of("Asia/Almaty")).toLocalTime())
    }

    @Test
    fun anOrderPaidOnlineShowsItsReceiptOnTheOrderCard() {
        val activity = checkout()
        activity.scrollDown()
        activity.findViewById<View>(R.id.input_payment).tap()
        activity.tapText("Картой онлайн")
        activity.findViewById<View>(R.id.button_create_order).tap()
        // The bank takes the payment and tells the back end; the app, sent back from the bank's page, opens the order card.
        val order = backend.state.orders.last().apply { paid = true }
        GlobalContext.get().get<CiceroneNavigator>().navigateSuccessPayment(order.guid, order.number)
        settle()
        val card = activity.screen()!!.requireView()
        card.find(RecyclerView::class.java)!!.run { scrollToPosition(adapter!!.itemCount - 1) }
        settle(1)
        picture(activity.window.decorView, "order-card")
        card.findViewById<View>(R.id.btnBill).tap()
        picture(activity.window.decorView, "receipt")
        val receipt = activity.screen()!!
        assertTrue("screen: $receipt", receipt is OnlineReceiptFragment)
        val url = shadowOf(receipt.requireView().findViewById<WebView>(R.id.wvReceipt)).lastLoadedUrl
        assertTrue(url, URL(url).readText().contains("Чек по заказу №${order.number}"))
    }
}
