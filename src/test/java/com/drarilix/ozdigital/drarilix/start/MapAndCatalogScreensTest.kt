package com.drarilix.ozdigital.drarilix.start

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.details.AddressDetailsFragment
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.map.DeliveryMapFragment
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.search.SearchAddressFragment
import com.drarilix.ozdigital.drarilix.utils.CiceroneNavigator
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The delivery map, catalog and cart screens of the started app place their views and label their controls. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapAndCatalogScreensTest : StartedAppTest() {
    /** The shown, non-blank texts under [root] whose rectangles on the screen cross each other. */
    private fun overlappingTexts(root: View): List<String> {
        val shown = mutableListOf<Pair<String, Rect>>()
        fun walk(view: View) {
            if (!view.isShown) return
            val rect = Rect()
            if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(rect)) shown += view.text.toString() to rect
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return shown.indices.flatMap { i -> (i + 1 until shown.size).map { shown[i] to shown[it] } }
            .filter { (a, b) -> Rect.intersects(a.second, b.second) }
            .map { (a, b) -> "«${a.first}» ${a.second} / «${b.first}» ${b.second}" }
    }

    private fun View.firstShown(id: Int): View? = when {
        !isShown -> null
        this.id == id -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstShown(id) }
        else -> null
    }

    private fun MainActivity.dialogView(): View? =
        fragments().firstNotNullOfOrNull { (it as? DialogFragment)?.dialog?.window?.decorView }

    /** The delivery map: the first screen of a first launch; once an address is saved, home's address opens it. */
    private fun startOnTheMap(): MainActivity = startApp().get().also { activity ->
        if (activity.screen() !is DeliveryMapFragment) {
            activity.findViewById<View>(R.id.address_label).performClick()
            settle()
        }
        assertTrue("${activity.screen()}", activity.screen() is DeliveryMapFragment)
    }

    // Runs first: the app's modules keep the address provider of the first Koin of the process, so the address that
    // lets the app start on home is saved here.
    @Test
    fun a_textsOfTheMapHomeSectionAndCartDoNotCoverEachOther() {
        val first = startApp().get()
        assertEquals(emptyList<String>(), overlappingTexts(first.window.decorView))
        // The details form's save goes on to home.
        val activity = first.apply { saveAddressOnTheMap() }
        picture(activity.window.decorView, "home")
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Роллы", "Пицца")))
        assertEquals(emptyList<String>(), overlappingTexts(activity.window.decorView))

        // A pizza goes into the cart by its price button in the section, then the cart opens.
        val navigator = GlobalContext.get().get<CiceroneNavigator>()
        navigator.openCategory("s-pizza")
        settle()
        assertEquals(emptyList<String>(), overlappingTexts(activity.window.decorView))
        activity.window.decorView.firstShown(R.id.price)!!.performClick()
        settle()
        navigator.openCart()
        settle()
        picture(activity.window.decorView, "cart")
        assertTrue(activity.texts().toString(), activity.texts().contains("Пицца с ветчиной"))
        assertEquals(emptyList<String>(), overlappingTexts(activity.window.decorView))
    }

    @Test
    fun b_mapsPickupButtonSwitchesTheMapToPickup() {
        val activity = startOnTheMap()
        val pin = activity.findViewById<View>(R.id.pinLayout)
        assertTrue(pin.isShown)

        activity.findViewById<RadioButton>(R.id.pickup).performClick()
        settle()
        picture(activity.window.decorView, "map-pickup")

        // The map's own state answers: in pickup mode the delivery pin is hidden.
        assertTrue(activity.findViewById<RadioButton>(R.id.pickup).isChecked)
        assertFalse(pin.isShown)
    }

    @Test
    fun c_tappingTheAddressFieldOfTheDetailsFormOpensTheAddressSearch() {
        val activity = startOnTheMap()
        activity.saveThePinsAddress()!!.findViewById<View>(R.id.input_address).performClick()
        settle()
        assertTrue(activity.fragments().toString(), activity.fragments().any { it is SearchAddressFragment })
        picture(activity.dialogView()!!, "address-search")
    }
}
