/*
 * Holds an Android context, a coroutine scope and a permissions provider; the class declares no
 * members.
 */
package com.selmevo.feature_notification_impl

import android.content.Context
import com.selmevo.core.permissions.PermissionsProvider
import kotlinx.coroutines.CoroutineScope

class NotificationManager(
    private val context: Context,
    private val scope: CoroutineScope,
    private val permissionsProvider: PermissionsProvider
)
