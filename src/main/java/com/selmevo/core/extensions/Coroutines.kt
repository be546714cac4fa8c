package com.selmevo.core.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts every block in its own coroutine of this scope, so they run side by side and one failing
 * does not hold back the others from starting.
 */
fun CoroutineScope.launchAll(vararg blocks: suspend () -> Unit): List<Job> =
    blocks.map { block -> launch { block() } }

@JvmName("launchAllIn")
fun launchAll(scope: CoroutineScope, vararg blocks: suspend () -> Unit): List<Job> = scope.launchAll(*blocks)

