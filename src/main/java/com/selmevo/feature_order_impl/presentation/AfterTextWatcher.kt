/*
 * Adapts a lambda to TextWatcher and reacts only after the text has changed, so the before-change
 * and during-change callbacks do nothing.
 */
package com.selmevo.feature_order_impl.presentation

import android.text.Editable
import android.text.TextWatcher

class AfterTextWatcher(
    private val action: (TextWatcher, Editable?) -> Unit,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Passes itself so the action can refer to this watcher.
        action(this, editable)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
