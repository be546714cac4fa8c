/*
 * Turns a Material Slider's user-made value changes into a Flow. Programmatic changes are dropped,
 * and the listener is removed when collection ends.
 */
package com.selmevo.core.extensions

import com.google.android.material.slider.Slider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun Slider.slideFlow(): Flow<Float> = callbackFlow<Float> {
    val listener = Slider.OnChangeListener { _, value, fromUser ->
        if (fromUser) trySend(value)
    }
    addOnChangeListener(listener)
    awaitClose { removeOnChangeListener(listener) }
}
