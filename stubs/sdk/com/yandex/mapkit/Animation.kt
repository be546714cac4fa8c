// Stand-in of Yandex MapKit for this build (the SDK is not served here); it draws no map.
package com.yandex.mapkit

/** A camera animation: its kind and its length in seconds. */
class Animation(val type: Type, val duration: Float) {
    enum class Type { SMOOTH }
}
