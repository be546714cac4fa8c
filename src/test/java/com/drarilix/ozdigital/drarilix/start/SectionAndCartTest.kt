/*
 * Starts the app and saves an address only if the map opens first. It then opens a section by its
 * title and checks that its subcategory chips swap colours when the other chip is picked. Next, a
 * baked roll goes to the cart, and the cart is scrolled to its end. There the cutlery label must
 * stand left of its counter in the same row. Chip colours come from drawing each chip into a
 * bitmap.
 */
package com.drarilix.ozdigital.drarilix.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.map.DeliveryMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The section's subcategory chips (J7) and the cart's cutlery row (J11), from the app's start. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SectionAndCartTest : StartedAppTest() {
    /** The colour drawn at the left edge of [this], inside its padding: its background. */
    private fun View.backgroundColour(): Int =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }.getPixel(paddingLeft / 2, height / 2)

    /** The chips' texts and colours, in their order. */
    private fun MainActivity.chips(): List<Pair<String, Int>> {
        val chips = findViewById<RecyclerView>(R.id.subcategoriesRecycler)
        // Only the chips the list has laid out are read, and each must be a TextView. For a left
        // padding of 24 the colour is sampled at x 12, half-way down, which avoids the chip's
        // text.
        return (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.map { it.text.toString() to it.backgroundColour() }
    }

    @Test
    fun theSelectedChipHasAColourOfItsOwnAndTheCartNamesItsCutleryCounter() {
        val activity = startApp().get()
        // The map opens first only while no address is saved.
        if (activity.screen() is DeliveryMapFragment) activity.saveAddressOnTheMap()
        activity.tapText("Роллы")
        picture(activity.window.decorView, "section-chips")
        // Takes the first two chips; this fails with fewer than two.
        val (classic, baked) = activity.chips()
        assertEquals("Классические", classic.first)
        assertNotEquals(classic.second, baked.second)

        activity.tapText("Запечённые")
        picture(activity.window.decorView, "section-chips-baked")
        // Selection moves the colours: the first chip now has the colour the second had, and the
        // second has the selected one. The list must also hold exactly these two chips.
        assertEquals(listOf("Классические" to baked.second, "Запечённые" to classic.second), activity.chips())

        // Walks up from the product's title to the first ancestor holding a price view, which is
        // that product's row. When the title isn't found the sequence is empty, and first()
        // throws.
        val row = generateSequence(activity.viewWithText("Запечённый ролл с крабом")) { it.parent as? View }
            .first { it.findViewById<View>(R.id.price) != null }
        row.findViewById<View>(R.id.price).performClick()
        settle()
        activity.screen()!!.requireView().findViewById<View>(R.id.cart_button_layout).findViewById<View>(R.id.cart_button).performClick()
        settle()
        // The cart's last rows lie below the screen's edge: the user scrolls down to them.
        activity.findViewById<RecyclerView>(R.id.productsRecycler).run { scrollToPosition(adapter!!.itemCount - 1) }
        settle(1)
        picture(activity.window.decorView, "cart-cutlery")
        val label = activity.viewWithText("Приборы") ?: error("no cutlery label in ${activity.texts()}")
        val counter = activity.findViewById<View>(R.id.cutleryCounter)
        // The label and counter must share one parent, with the label's right edge at or left of
        // the counter's left edge: 300 against 320 passes.
        assertTrue("${label.parent} / ${counter.parent}", label.parent === counter.parent && label.right <= counter.left)
    }
}
