/*
 * Opens the profile through the navigator and checks a guest's rows. It then goes to the code form
 * and checks that the six code fields stand left to right in one row. A second check opens the
 * user agreement page and confirms its toolbar icon returns to the profile.
 */
package com.drarilix.ozdigital.drarilix.start

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import com.drarilix.ozdigital.drarilix.utils.CiceroneNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The profile, login and web page screens place their views in reading order and label their controls. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class UserAndChatScreensTest : StartedAppTest() {
    private fun openProfile(): MainActivity = startApp().get().also {
        GlobalContext.get().get<CiceroneNavigator>().openProfile()
        settle(2)
    }

    /**
     * Unlike the shared tapText, this clicks the found text view itself, not a clickable child or
     * parent, and then lets two seconds pass.
     */
    private fun MainActivity.tap(text: String) {
        (viewWithText(text) ?: error("no \"$text\" in ${texts()}")).performClick()
        settle(2)
    }

    @Test
    fun guestProfileRowsAreLabelledAndTheCodeFormsFieldsStandInOrder() {
        val activity = openProfile()
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Частые вопросы", "Связаться с нами", "Язык приложения", "Войти")))

        activity.tap("Войти")
        activity.findViewById<EditText>(R.id.number_edit).setText("9161234567")
        settle(1)
        activity.findViewById<View>(R.id.get_code_button).findViewById<View>(R.id.button).performClick()
        settle(2)
        picture(activity.window.decorView, "code-form")
        val fields = listOf(R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six).map { id ->
            IntArray(2).also { activity.findViewById<View>(id).getLocationInWindow(it) }
        }
        val lefts = fields.map { it[0] }
        // Equal to its distinct sorted copy only when the lefts strictly increase, so no two
        // fields share a column.
        assertEquals(lefts.distinct().sorted(), lefts)
        // Every field has the same top.
        assertEquals(1, fields.map { it[1] }.distinct().size)
    }

    @Test
    fun theWebPagesToolbarIconGoesBack() {
        val activity = openProfile()
        activity.tap("Пользовательское соглашение")
        picture(activity.window.decorView, "web-page")
        assertEquals("WebViewFragment", activity.screen()?.javaClass?.simpleName)

        val toolbar = activity.screen()!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        settle(2)
        assertEquals("ProfileFragment", activity.screen()?.javaClass?.simpleName)
    }
}
