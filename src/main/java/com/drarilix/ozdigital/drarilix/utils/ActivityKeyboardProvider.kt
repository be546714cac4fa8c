/*
 * Shows or hides the soft keyboard through the AppCompatActivity last passed to provideActivity.
 * The activity is held weakly so it can be garbage collected. Before provideActivity is called, or
 * after the activity is collected, both calls do nothing.
 */
package com.drarilix.ozdigital.drarilix.utils

import androidx.appcompat.app.AppCompatActivity
import com.selmevo.core.extensions.hideSoftKeyboard
import com.selmevo.core.extensions.showSoftKeyboard
import com.selmevo.core.ui.providers.KeyboardProvider
import java.lang.ref.WeakReference

class ActivityKeyboardProvider : KeyboardProvider {

    private var keyboardActivity: WeakReference<AppCompatActivity>? = null

    fun provideActivity(reference: WeakReference<AppCompatActivity>) {
        keyboardActivity = reference
    }

    override fun showKeyboard() {
        keyboardActivity?.get()?.apply {
            showSoftKeyboard()
        }
    }

    override fun hideKeyboard() {
        keyboardActivity?.get()?.apply {
            hideSoftKeyboard()
        }
    }
}
