/*
 * Timed flow builders plus a shortcut for turning a flow into a StateFlow that starts sharing at
 * once.
 */
package com.selmevo.core.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

fun intervalFlow(delayInMillis: Long, progressMin: Int = 0, progressMax: Int = Int.MAX_VALUE): Flow<Int> {
    // The delay runs before every value, the first included; intervalFlow(100, 1, 3) emits 1, 2, 3
    // at about 100, 200 and 300 ms.
    return (progressMin..progressMax).asFlow()
        .onEach { delay(delayInMillis) }
}

fun interval(delayMillis: Long): Flow<Long> {
    // Zero is emitted at once, and each later value follows a delay.
    return (0..Long.MAX_VALUE).asFlow().onEach { if (it > 0) delay(delayMillis) }
}

fun <T> Flow<T>.eagerStateIn(scope: CoroutineScope, initialValue: T): StateFlow<T> {
    // Eagerly starts collecting immediately and keeps collecting until the scope is cancelled.
    return this.stateIn(scope, SharingStarted.Eagerly, initialValue)
}
