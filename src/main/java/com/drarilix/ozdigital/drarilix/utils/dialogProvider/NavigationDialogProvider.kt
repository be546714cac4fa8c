/*
 * Turns requests to show and dismiss dialogs into routes emitted on a shared flow for a collector
 * to observe. Each request launches its own coroutine in the given scope. Dismissal emits the
 * Dismiss route.
 */
package com.drarilix.ozdigital.drarilix.utils.dialogProvider

import com.selmevo.core.ui.providers.DialogFragmentRoute
import com.selmevo.core.ui.providers.DialogProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class NavigationDialogProvider(private val scope: CoroutineScope) : DialogProvider {
    /**
     * With no replay and no buffer, emit suspends until every current subscriber has taken the
     * route. A route emitted while nothing is collecting is lost.
     */
    private val _showDialogFlow = MutableSharedFlow<DialogFragmentRoute>()
    override val showDialogFlow: Flow<DialogFragmentRoute> = _showDialogFlow

    override fun showDialog(dialogRoute: DialogFragmentRoute) {
        scope.launch {
            _showDialogFlow.emit(dialogRoute)
        }
    }

    override fun dismissDialog() {
        scope.launch {
            _showDialogFlow.emit(DialogFragmentRoute.Dismiss)
        }
    }
}
