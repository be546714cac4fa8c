/*
 * Holds the latest known city guid, null until something assigns it.
 */
package com.selmevo.feature_delivery_map

class CityGuidProvider {
    var lastKnownCityGuid: String? = null
}
