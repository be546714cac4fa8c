/*
 * Holds the string key used to look up time zone data.
 */
package com.selmevo.feature_delivery_map

object Constants {
    const val timeZoneDataKey = "timezone_data_key"
}
