/*
 * Holds a logger and a saved-address provider; its only behavior is one debug line logged on
 * construction.
 */
package com.selmevo.feature_initialization_impl

import com.selmevo.core.logger.Logger
import com.drarilix.ozdigital.feature_initialization.dependencies.SavedAddressProvider

class InitializationManager(
    private val logger: Logger,
    private val savedAddressProvider: SavedAddressProvider
) {
    init {
        logger.logDebug("Test initial manager")
    }
}
