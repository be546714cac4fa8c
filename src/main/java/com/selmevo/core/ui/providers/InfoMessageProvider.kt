/*
 * Contract for posting info messages from an InfoMessage, plain text, or a string resource with
 * format arguments. showInfoFlow emits each message paired with a Boolean.
 */
package com.selmevo.core.ui.providers

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.Flow

interface InfoMessageProvider {
    fun showInfoMessage(infoMessage: InfoMessage)

    fun showInfo(infoText: String)

    fun showInfo(@StringRes infoRes: Int, vararg infoFormatArgs: String)

    val showInfoFlow: Flow<Pair<Boolean, InfoMessage>>
}
