/*
 * The three title forms that DialogModel builds: a string resource, a resource formatted with a
 * string, or literal text.
 */
package com.selmevo.core.ui.providers

import androidx.annotation.StringRes

sealed class DialogTitle {
    data class FromResources(@StringRes val textRes: Int) : DialogTitle()

    data class FromResourcesWithString(@StringRes val textRes: Int, val message: String) :
        DialogTitle()

    data class Message(val message: String) : DialogTitle()
}
