/*
 * Relays permission requests and their results, keyed by permission name, between coroutines
 * through two shared flows. Each flow has no replay or buffer, so emit suspends until every
 * current collector takes the value, and values emitted with no collector are lost.
 */
package com.selmevo.core.permissions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class PermissionsProvider {
    private val _permissionRequestFlow = MutableSharedFlow<Array<out String>>()
    val permissionRequestFlow: Flow<Array<out String>> = _permissionRequestFlow

    private val _permissionResultFlow = MutableSharedFlow<Map<String, Boolean>>()
    val permissionResultFlow: Flow<Map<String, Boolean>> = _permissionResultFlow

    suspend fun onPermissionResult(permissions: Map<String, Boolean>) {
        _permissionResultFlow.emit(permissions)
    }

    suspend fun requestPermission(permissions: Array<out String>) {
        _permissionRequestFlow.emit(permissions)
    }
}
