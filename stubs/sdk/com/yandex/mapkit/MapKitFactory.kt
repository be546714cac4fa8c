// Stand-in of Yandex MapKit for this build (the SDK is not served here); it draws no map.
package com.yandex.mapkit

import android.content.Context

/** Holds the API key and the single MapKit instance; the key must be set before initialize. */
object MapKitFactory {
    private var apiKey: String? = null
    private var instance: MapKit? = null

    @JvmStatic
    fun setApiKey(apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun initialize(context: Context) {
        checkNotNull(apiKey) { "MapKitFactory.setApiKey must be called before initialize" }
        if (instance == null) instance = MapKit()
    }

    @JvmStatic
    fun getInstance(): MapKit =
        checkNotNull(instance) { "MapKitFactory.initialize must be called before getInstance" }
}

/** Counts the screens that have started it; it is running while any of them is started. */
class MapKit internal constructor() {
    var startCount = 0
        private set

    fun onStart() {
        startCount++
    }

    fun onStop() {
        if (startCount > 0) startCount--
    }
}
