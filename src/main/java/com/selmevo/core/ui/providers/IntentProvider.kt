/*
 * Contract for launching intents through startIntent, with intentFlow exposing those intents to
 * collect.
 */
package com.selmevo.core.ui.providers

import android.content.Intent
import kotlinx.coroutines.flow.Flow

interface IntentProvider {
    fun startIntent(intent: Intent)
    val intentFlow: Flow<Intent>
}
