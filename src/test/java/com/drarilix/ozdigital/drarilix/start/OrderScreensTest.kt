/*
 * Walks the started app through a first order: an address saved on the map, a login through the
 * auth feature, a pizza added to the cart, then the checkout, its time and payment dialogs, and
 * the submitted order's card. The login step sends the locally saved address, so the map step must
 * come first. At the checkout and at the card, assertReadingOrder checks the layout using screen
 * rectangles from onScreen and clipped texts from textsIn. itemWith scrolls a list until some
 * bound row shows the wanted view.
 */
package com.drarilix.ozdigital.drarilix.start

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.details.AddressDetailsFragment
import com.drarilix.ozdigital.drarilix.presentation.ordercard.FragmentOrderCard
import com.drarilix.ozdigital.drarilix.presentation.ordering.EditOrderTimeDialog
import com.drarilix.ozdigital.drarilix.presentation.ordering.SelectPaymentTypeDialog
import com.drarilix.ozdigital.drarilix.utils.CiceroneNavigator
import com.selmevo.core_api.models.Result
import com.selmevo.feature_order_impl.presentation.OrderingFragment
import com.selmevo.feature_user_impl.authorization.authorization.AuthFeature
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The checkout and the card of the order it submits, reached from the started app, show their views in reading order. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class OrderScreensTest : StartedAppTest() {
    /**
     * getLocationOnScreen fills the array with the top-left corner, so a 1080 by 200 view at (0,
     * 100) gives Rect(0, 100, 1080, 300).
     */
    private fun View.onScreen() = IntArray(2).also(::getLocationOnScreen).let { (x, y) -> Rect(x, y, x + width, y + height) }

    /** The texts shown under [root] and within its bounds, with where they stand on the screen. */
    private fun textsIn(root: View, bounds: Rect = root.onScreen()): List<Pair<String, Rect>> = when {
        !root.isShown -> emptyList()
        // Rect.intersect shrinks the text's rectangle to its overlap with bounds, or returns false
        // when there is none. A text at (0, 1900, 200, 2000) inside bounds that end at 1950 is
        // kept as (0, 1900, 200, 1950), and a text wholly outside is dropped.
        root is TextView && root.text.isNotBlank() -> root.onScreen().takeIf { it.intersect(bounds) }
            ?.let { listOf(root.text.toString() to it) }.orEmpty()
        // The root's bounds are passed down unchanged, so every text is clipped against the
        // outermost view, not against its own parent.
        root is ViewGroup -> (0 until root.childCount).flatMap { textsIn(root.getChildAt(it), bounds) }
        else -> emptyList()
    }

    /** Header, list and bottom button stand one under the other, and no text of the list covers another. */
    private fun assertReadingOrder(header: View, list: RecyclerView, button: View) {
        val (top, middle, bottom) = listOf(header, list, button).map { it.onScreen() }
        // Edges may touch but not overlap: the header ends at or above the list's top, and the
        // list ends at or above the button's top.
        assertTrue("$top $middle $bottom", top.bottom <= middle.top && middle.bottom <= bottom.top)
        // With a 1920-pixel root view, the button must end below 1880.
        assertTrue("button at the bottom: $bottom of ${list.rootView.height}", bottom.bottom > list.rootView.height - 40)
        val texts = textsIn(list)
        assertTrue(texts.toString(), texts.size > 3)
        // Each text is compared only with those after it, so n texts make n(n-1)/2 checks.
        // Rect.intersects is strict, so texts that only share an edge pass.
        texts.forEachIndexed { i, (text, rect) ->
            texts.drop(i + 1).forEach { (other, otherRect) -> assertTrue("'$text' $rect covers '$other' $otherRect", !Rect.intersects(rect, otherRect)) }
        }
    }

    /**
     * single() fails when no dialog of that type is shown, or when more than one is.
     */
    private fun MainActivity.dialog(type: Class<out DialogFragment>): View =
        fragments().filterIsInstance(type).single().dialog!!.window!!.decorView

    /**
     * After each scroll, one second of settling lets the row bind. The search then covers the
     * whole list, so the match may sit in any bound row. The list stays scrolled where the view
     * was found.
     */
    private fun RecyclerView.itemWith(id: Int): View {
        for (i in 0 until adapter!!.itemCount) {
            scrollToPosition(i)
            settle(1)
            findViewById<View>(id)?.takeIf(View::isShown)?.let { return it }
        }
        error("no item with ${resources.getResourceEntryName(id)}")
    }

    /**
     * Returns without failing after ten settles if the condition never holds, so the next lookup
     * is where the test fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(10) { if (!condition()) settle(1) }
    }

    @Test
    fun checkoutAndTheSubmittedOrdersCardStandInReadingOrderWithTheirButtonsAtTheBottom() {
        val activity = startApp().get()
        // A first launch: the address under the map's pin is saved with its details form.
        activity.saveAddressOnTheMap()
        // Logged in with the stand-in's SMS code, as the code form does it.
        val auth = GlobalContext.get().get<AuthFeature>()
        runBlocking {
            auth.updatePhoneNumber("+7 700 123 45 67")
            auth.requestSmsCode()
            // The code is read from the backend's state for the number in digits only. The cast
            // throws when the check did not succeed.
            auth.updateProfile((auth.checkSmsCode(backend.state.lastSmsCode("77001234567")!!) as Result.Success).data)
            auth.sendAddressFromLocalDataSource()
        }
        // A pizza goes to the cart by its price button, and the cart's order button opens the checkout.
        val navigator = GlobalContext.get().get<CiceroneNavigator>()
        navigator.openCategory("s-pizza")
        waitFor { activity.findViewById<View>(R.id.price)?.isShown == true }
        activity.findViewById<View>(R.id.price).performClick()
        settle(1)
        navigator.openCart()
        settle(2)
        // Like the map's save button, the order button takes clicks on its inner button.
        activity.findViewById<View>(R.id.order_button).findViewById<View>(R.id.button).performClick()
        settle()
        assertTrue("screen: ${activity.screen()}", activity.screen() is OrderingFragment)
        picture(activity.window.decorView, "ordering")
        val ordering = activity.findViewById<RecyclerView>(R.id.order_recycler)
        assertReadingOrder(activity.findViewById(R.id.toolbar), ordering, activity.findViewById(R.id.button_create_order))

        // The delivery time and the payment type are chosen in their dialogs: as soon as possible, in cash without change.
        ordering.itemWith(R.id.input_time).performClick()
        settle(2)
        picture(activity.dialog(EditOrderTimeDialog::class.java), "ordering_time")
        activity.dialog(EditOrderTimeDialog::class.java).findViewById<View>(R.id.buttonSoon).performClick()
        settle(2)
        ordering.itemWith(R.id.input_payment).performClick()
        settle(2)
        val payment = activity.dialog(SelectPaymentTypeDialog::class.java)
        picture(payment, "ordering_payment")
        // Texts are compared in view-tree order: the title, then the three options.
        assertEquals(listOf("Способ оплаты", "Наличными курьеру", "Картой онлайн", "СБП"), textsIn(payment).map { it.first })
        activity.viewWithText("Наличными курьеру")!!.performClick()
        settle(2)
        ordering.itemWith(R.id.button_without_change).performClick()
        settle(2)

        activity.findViewById<View>(R.id.button_create_order).findViewById<View>(R.id.button).performClick()
        settle(4)
        assertTrue("screen: ${activity.screen()}", activity.screen() is FragmentOrderCard)
        picture(activity.window.decorView, "order_card")
        val card = activity.findViewById<RecyclerView>(R.id.rvOrderCard)
        assertReadingOrder(activity.findViewById(R.id.toolbarCardOrder), card, activity.findViewById(R.id.btnRepeatOrder))
        // The card stays scrolled to its amount row, so the texts read next come from that
        // position.
        card.itemWith(R.id.tvAmountValue)
        // containsAll ignores order and any extra texts.
        assertTrue(textsIn(card).map { it.first }.containsAll(listOf("Оплата", "Наличными курьеру", "Без сдачи", "Стоимость блюд", "Итого")))
    }
}
