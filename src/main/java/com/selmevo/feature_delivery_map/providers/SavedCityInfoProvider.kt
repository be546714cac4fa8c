/*
 * Declares access to the saved city's time zone and today's working interval, both as streams,
 * plus suspending calls to load city info and to set or read the current time zone.
 */
package com.selmevo.feature_delivery_map.providers

import com.selmevo.core_api.models.geo.TimeInterval
import com.selmevo.feature_delivery_map.FeatureDeliveryMapDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.TimeZone

interface SavedCityInfoProvider {
    /**
     * Emits a nullable TimeZone, while getCurrentTimezone always returns one.
     */
    fun getTimeZone(): Flow<TimeZone?>
    fun getWorkingToday(): Flow<TimeInterval>
    suspend fun getCityInfo()
    suspend fun setCurrentTimeZone(timeZone: TimeZone)
    suspend fun getCurrentTimezone(): TimeZone
    fun getDependencies(): FeatureDeliveryMapDependencies
}
