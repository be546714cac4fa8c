/*
 * Reduces TextWatcher to one callback run after each edit; the callback also receives the watcher,
 * so it can, for example, detach itself.
 */
package com.selmevo.core.ui

import android.text.Editable
import android.text.TextWatcher

class AfterTextWatcher(
    private val action: (TextWatcher, Editable) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(editable: Editable) = action(this, editable)
}
