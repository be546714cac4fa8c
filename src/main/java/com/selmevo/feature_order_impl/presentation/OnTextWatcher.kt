/*
 * Adapts a lambda to TextWatcher and fires on each text change with the current text, while the
 * before-change and after-change callbacks are ignored.
 */
package com.selmevo.feature_order_impl.presentation

import android.text.Editable
import android.text.TextWatcher

class OnTextWatcher(
    private val action: (TextWatcher, CharSequence?) -> Unit,
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        action(this, s)
    }

}
