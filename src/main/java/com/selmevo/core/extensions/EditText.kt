/*
 * Extensions for EditText that expose its text as a flow and show or hide the soft keyboard
 * through the InputMethodManager system service.
 */
package com.selmevo.core.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.selmevo.core.ui.AfterTextWatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun EditText.textChanges(): Flow<String> {
    return callbackFlow<String> {
        val listener = AfterTextWatcher { _, editable ->
            trySend(editable.toString())
        }
        this@textChanges.addTextChangedListener(listener)
        // The listener is detached when the collector cancels; callbackFlow also requires this
        // awaitClose to keep the flow open.
        awaitClose { removeTextChangedListener(listener) }
    }
}

fun EditText.showKeyboard() {
    // The keyboard is only requested when the view actually gained focus.
    if (requestFocus()) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun EditText.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}
