/*
 * Exposes the saved address title and city guid as flows of nullable strings.
 */
package com.selmevo.feature_main.dependencies

import kotlinx.coroutines.flow.Flow

interface SavedAddressProvider {
    val addressTitleLocalDomainFlow: Flow<String?>
    val cityGuidFlow: Flow<String?>
}
