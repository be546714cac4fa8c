/*
 * Declares an app configuration source: a Boolean flow of its state, plus suspend calls that
 * request it or fetch it through an intent sender.
 */
package com.selmevo.app_config

import com.google.android.play.core.common.IntentSenderForResultStarter
import kotlinx.coroutines.flow.Flow

interface AppConfigProvider {
    val applicationConfigurationFlow: Flow<Boolean>
    suspend fun requestApplicationConfiguration()
    suspend fun getApplicationConfiguration(intentSender: IntentSenderForResultStarter, rcAppUpdate: Int)
}
