/*
 * Navigation actions for chat: opening the camera with a photo callback, returning a photo, and
 * showing message actions.
 */
package com.selmevo.feature_chat.internal.navigation

import android.net.Uri
import com.selmevo.core.navigation.Navigator

internal interface ChatNavigator : Navigator {
    fun openCamera(sendPhoto: (uri: Uri) -> Unit)
    fun sendPhotoUri(uri: Uri)
    fun openErrorMessageActions(guid: String)
}
