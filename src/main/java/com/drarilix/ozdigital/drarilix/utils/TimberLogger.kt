/*
 * Sends logger calls to Timber at error or debug level. Each construction plants another
 * DebugTree, and every planted tree receives each log call.
 */
package com.drarilix.ozdigital.drarilix.utils

import com.selmevo.core.logger.Logger
import timber.log.Timber

class TimberLogger : Logger {

    init {
        Timber.plant(Timber.DebugTree())
    }

    override fun logException(exception: Throwable) {
        Timber.e(exception)
    }

    override fun logError(message: String) {
        Timber.e(message)
    }

    override fun logDebug(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }
}
