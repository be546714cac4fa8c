/*
 * Publishes info messages together with a visible or hidden flag on showInfoFlow. Each show call,
 * on the given scope, emits the message and then runs a timer that sets the flag true and later
 * false.
 */
package com.drarilix.ozdigital.drarilix.utils

import android.content.Context
import androidx.annotation.StringRes
import com.selmevo.core.ui.providers.InfoMessage
import com.selmevo.core.ui.providers.InfoMessageProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class InfoMessageProviderImpl(
    private val context: Context,
    private val scope: CoroutineScope,
) : InfoMessageProvider {

    private val _showInfoFlow = MutableSharedFlow<InfoMessage>()
    private val showStateFlow = MutableSharedFlow<Boolean>()
    private val showCounter = AtomicInteger()
    /**
     * combine waits until both flows have emitted once, then pairs the latest flag with the latest
     * message on each new emission; with no replay, values emitted before a collector subscribes
     * are lost.
     */
    override val showInfoFlow: Flow<Pair<Boolean, InfoMessage>> = combine(
        _showInfoFlow,
        showStateFlow,
        transform = { info, state -> Pair(state, info) }
    )

    override fun showInfo(infoText: String) {
        scope.launch {
            _showInfoFlow.emit(InfoMessage(infoText))
            showMessage()
        }
    }

    override fun showInfo(@StringRes infoRes: Int, vararg arg: String) {
        scope.launch {
            val info =
                context.getString(infoRes, *arg)
            _showInfoFlow.emit(InfoMessage(info))
            showMessage()
        }
    }

    override fun showInfoMessage(infoMessage: InfoMessage) {
        scope.launch {
            _showInfoFlow.emit(infoMessage)
            showMessage()
        }
    }

    /**
     * Marks the message visible, then hidden after INFO_MESSAGE_SHOW_DELAY ms (3000, i.e. 3 s).
     * Each show call runs its own timer; only the latest call's timer hides the message.
     */
    private suspend fun showMessage() {
        // Example: calls at 0 s and 1 s get ids 1 and 2; at 3 s the first timer sees 2 and leaves
        // the message up, and the second timer hides it at 4 s.
        val id = showCounter.incrementAndGet()
        showStateFlow.emit(true)
        delay(INFO_MESSAGE_SHOW_DELAY)
        if (showCounter.get() == id) showStateFlow.emit(false)
    }

    companion object {
        const val INFO_MESSAGE_SHOW_DELAY = 3000L
    }
}
