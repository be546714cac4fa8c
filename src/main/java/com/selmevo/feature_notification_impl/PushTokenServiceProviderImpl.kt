/*
 * Gets the Firebase messaging token, sends it through the API provider and stores it in
 * preferences, asking for the notification permission first when it is missing. Every entry point
 * launches on an IO-dispatcher scope, so calls return at once. Permission results arrive through a
 * flow collected from init; a granted result calls sendNotificationToken again, closing the
 * ask-then-send loop.
 */
package com.selmevo.feature_notification_impl

import android.Manifest
import android.content.Context
import android.os.Build
import com.google.firebase.messaging.FirebaseMessaging
import com.selmevo.core.extensions.hasNotificationsPermission
import com.selmevo.core.permissions.PermissionsProvider
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_preferences.provider.PreferencesProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_notification.PushTokenServiceProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushTokenServiceProviderImpl(
    val apiProvider: ApiProvider,
    private val context: Context,
    private val permissionsProvider: PermissionsProvider,
    private val preferencesProvider: PreferencesProvider,
    val profileStoreProvider: ProfileStoreProvider
) : PushTokenServiceProvider {
    /**
     * Owned by this instance; all launched work below runs here.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val pushTokenKey = "push_token_key"

    init {
        scope.launch {
            // Each emitted map pairs a permission name with its granted flag.
            permissionsProvider.permissionResultFlow.collect { permissionMap ->
                checkPermissionResult(permissionMap)
            }
        }
    }

    override fun sendNotificationToken() {
        scope.launch {
            // Without the permission the token is not fetched; a later grant re-enters through
            // checkPermissionResult.
            if (!context.hasNotificationsPermission()) {
                askPermission()
            } else {
                // The success listener is a plain callback, so a new launch is needed to call the
                // suspend functions.
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                    scope.launch {
                        // The token is only sent and stored when a profile exists
                        profileStoreProvider.getProfile()?.let {
                            try {
                                apiProvider.sendNotificationToken(token)
                                // Saved only after the send returns without throwing.
                                saveNotificationToken(token)
                            } catch (e: CancellationException) {
                                // Rethrown so cancellation is not swallowed by the general catch
                                // below.
                                throw e
                            } catch (e: Exception) {
                                // Left unsent; a later call sends it again.
                            }
                        }
                    }
                }
            }
        }
    }

    override fun askPermission() {
        scope.launch {
            // Below API 33 this does nothing.
            if (Build.VERSION.SDK_INT >= 33) {
                permissionsProvider.requestPermission(
                    arrayOf(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                )
            }
        }
    }

    internal fun checkPermissionResult(permissionMap: Map<String, Boolean>) {
        scope.launch {
            // A missing key or false leaves the token unsent; for example,
            // {POST_NOTIFICATIONS=true} triggers a send.
            if (permissionMap[Manifest.permission.POST_NOTIFICATIONS] == true) {
                sendNotificationToken()
            }
        }
    }

    /**
     * Written under the same key getNotificationToken reads.
     */
    override suspend fun saveNotificationToken(pushToken: String) {
        preferencesProvider.setStringPreferencesValue(
            key = pushTokenKey,
            value = pushToken
        )
    }

    override suspend fun getNotificationToken(): String {
        // A token never saved comes back as "".
        return preferencesProvider.getStringPreferencesValue(key = pushTokenKey).orEmpty()
    }
}
