/*
 * Contract for showing and hiding the soft keyboard.
 */
package com.selmevo.core.ui.providers

interface KeyboardProvider {
    fun showKeyboard()
    fun hideKeyboard()
}
