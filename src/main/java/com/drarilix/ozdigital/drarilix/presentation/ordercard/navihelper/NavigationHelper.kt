package com.drarilix.ozdigital.drarilix.presentation.ordercard.navihelper

import android.content.Context
import android.content.Intent

object NavigationHelper {

    /**
     * Opens the route to the point in the navigation app. Returns false when the request can't be
     * built or no installed app takes it, so the caller can fall back to another app.
     */
    fun openInNavigationApp(context: Context, lat: String, lng: String): Boolean {
        val route = YaNaviStarter().buildRoute(lat, lng) ?: return false
        val intent = Intent(Intent.ACTION_VIEW, route).setPackage(YaNaviStarter.PACKAGE_NAME)
        if (intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent)
        return true
    }
}
