/*
 * Activity helpers for a short toast and for showing or hiding the soft keyboard through the
 * window's insets controller. A lifecycle-scoped coroutine launcher for any lifecycle owner sits
 * beside them.
 */
package com.selmevo.core.extensions

import android.app.Activity
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun Activity.toast(text: String) =
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun Activity.showSoftKeyboard() {
    // Uses WindowCompat's insets controller, so the same call works across the supported API
    // levels.
    WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.ime())
}

fun Activity.hideSoftKeyboard() {
    WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
}

/**
 * Runs the block in the owner's lifecycleScope, so it is cancelled when the owner is destroyed.
 */
fun LifecycleOwner.launchOnLifecycle(block: suspend CoroutineScope.() -> Unit) =
    lifecycleScope.launch(block = block)
