/*
 * Relays intents to whoever collects intentFlow. startIntent emits from a coroutine on the given
 * scope; with no replay, an intent emitted while nobody collects is dropped.
 */
package com.drarilix.ozdigital.drarilix.utils

import android.content.Intent
import com.selmevo.core.ui.providers.IntentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ActivityIntentProvider(private val scope: CoroutineScope) :
    IntentProvider {
    private val _intentFlow = MutableSharedFlow<Intent>()
    override val intentFlow: Flow<Intent>
        get() = _intentFlow

    override fun startIntent(intent: Intent) {
        scope.launch {
            _intentFlow.emit(intent)
        }
    }
}
