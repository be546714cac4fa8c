/*
 * Inflates the item_loading layout once with the app theme and checks that its progressBar view
 * can be found.
 */
package com.drarilix.ozdigital.drarilix

import android.app.Application
import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeInflationTest {

    @Test
    fun layoutInflatesWithTheAppTheme() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_DrariLix)
        // A null root returns the layout unattached, without its layout_ attributes applied, which
        // this id check does not need.
        val view = LayoutInflater.from(context).inflate(R.layout.item_loading, null, false)
        assertNotNull(view.findViewById(R.id.progressBar))
    }
}
