/*
 * Contract for showing and dismissing dialogs, with showDialogFlow exposing the routes to collect.
 */
package com.selmevo.core.ui.providers

import kotlinx.coroutines.flow.Flow

interface DialogProvider {
    fun showDialog(dialogRoute: DialogFragmentRoute)
    fun dismissDialog()
    val showDialogFlow: Flow<DialogFragmentRoute>
}
