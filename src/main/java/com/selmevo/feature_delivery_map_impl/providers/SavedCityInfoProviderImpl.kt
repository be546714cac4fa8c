/*
 * Turns the saved-city flow from CityInfoProvider into time-zone and working-hours flows, and
 * stores a chosen time zone as JSON in preferences. setCurrentTimeZone and getCurrentTimezone
 * share one preferences key. getCurrentTimezone therefore returns only what setCurrentTimeZone
 * stored, or the device zone.
 */
package com.selmevo.feature_delivery_map_impl.providers

import com.selmevo.core.data.DataState
import com.selmevo.core_api.models.city.CityMap
import com.selmevo.core_api.models.geo.TimeInterval
import com.selmevo.core_preferences.provider.PreferencesProvider
import com.selmevo.feature_delivery_map.FeatureDeliveryMapDependencies
import com.selmevo.feature_delivery_map.providers.CityInfoProvider
import com.selmevo.feature_delivery_map.providers.SavedCityInfoProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.datetime.IllegalTimeZoneException
import kotlinx.datetime.TimeZone
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SavedCityInfoProviderImpl(
    private val preferencesProvider: PreferencesProvider,
    private val dependencies: FeatureDeliveryMapDependencies,
    private val cityInfoProvider: CityInfoProvider,
) : SavedCityInfoProvider {

    /**
     * Any non-success state, or an unknown zone id, emits null rather than being skipped, so
     * collectors see loading and errors as null.
     */
    override fun getTimeZone(): Flow<TimeZone?> = cityInfoProvider.getSavedCityInfoFlow().map { it.toTimeZone() }

    /**
     * Emits only while the saved city is loaded.
     */
    override fun getWorkingToday(): Flow<TimeInterval> = cityInfoProvider.getSavedCityInfoFlow().mapNotNull { it.toTimeInterval() }

    override fun getDependencies(): FeatureDeliveryMapDependencies = dependencies

    /**
     * The result of getCities is discarded, so this call only triggers the loading.
     */
    override suspend fun getCityInfo() { cityInfoProvider.getCities() }

    override suspend fun setCurrentTimeZone(timeZone: TimeZone) {
        // The key must match the one read in getCurrentTimezone, or stored zones are never found.
        preferencesProvider.setStringPreferencesValue(
            key = "timezone_data_key",
            value = Json.encodeToString<TimeZone?>(timeZone),
        )
    }

    // Falls back to the device's zone when nothing is stored or the stored value can't be decoded.
    override suspend fun getCurrentTimezone(): TimeZone =
        preferencesProvider.getStringPreferencesValue(key = "timezone_data_key")?.let {
            try {
                // Decoding as nullable means a stored JSON null also ends in the system default.
                Json.decodeFromString<TimeZone?>(it)
            } catch (e: Exception) {
                null
            }
        } ?: TimeZone.currentSystemDefault()

    private fun DataState<CityMap>.toTimeZone(): TimeZone? {
        return when (this) {
            is DataState.Success -> try {
                // An unrecognized id throws here, and mapping it to null keeps the flow from
                // failing.
                TimeZone.of(data.timeZone)
            } catch (e: IllegalTimeZoneException) {
                null
            }
            else -> null
        }
    }
}

/**
 * Any non-success state maps to null, which the mapNotNull in getWorkingToday drops.
 */
private fun DataState<CityMap>.toTimeInterval(): TimeInterval? {
    return when (this) {
        is DataState.Success -> data.workingToday
        else -> null
    }
}
