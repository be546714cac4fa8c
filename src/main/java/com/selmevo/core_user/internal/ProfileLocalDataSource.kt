/*
 * Stores the user profile and a device id as JSON strings in preferences. Profiles can be read as
 * a flow of decoded values or once on demand. Writes go through updateProfile, which keeps the
 * stored token when the incoming profile has none.
 */
package com.selmevo.core_user.internal

import com.selmevo.core_api.models.profile.Profile
import com.selmevo.core_preferences.provider.PreferencesProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class ProfileLocalDataSource(
    private val preferencesProvider: PreferencesProvider,
) {


    companion object {
        private const val profileKey = "profile_key"
        private const val deviceIdKey = "device_id"
    }


    // Flow model
    val profileFlow: Flow<Profile?> = preferencesProvider.getStringPreferencesValueFlow(profileKey)
        .map {
            // Unreadable or mismatched JSON becomes null instead of throwing, so the flow keeps
            // emitting.
            try {
                it?.let { Json.decodeFromString(Profile.serializer(), it) }
            } catch (e: Exception) {
                null
            }
        }


    //per non usre la flow
    suspend fun getProfile() = preferencesProvider.getStringPreferencesValue(profileKey)
        ?.let { try {Json.decodeFromString<Profile>(it)} catch (e: Exception) {null} }


    suspend fun updateProfile(profile: Profile?) {
        // With no stored profile or token the fallback is an empty string: stored "abc" plus
        // incoming null gives "abc", but with nothing stored it gives "".
        val tokenlocal = getProfile()?.token ?:""

        val autentication = profile?.copy(
                token = profile.token?:tokenlocal
        )
        // A null profile is written as the JSON text null, which getProfile fails to decode as a
        // Profile and returns as null.
        val profileString = Json.encodeToString(autentication)
        preferencesProvider.setStringPreferencesValue(
            key = profileKey,
            value = profileString
        )
    }

    suspend fun clear(){
        preferencesProvider.clear(profileKey)
    }

    suspend fun saveDeviceId(deviceId: String?) {
        preferencesProvider.setStringPreferencesValue(
            key = deviceIdKey,
            value = Json.encodeToString(deviceId)

        )
    }

    suspend fun getDeviceId() = preferencesProvider.getStringPreferencesValue(deviceIdKey)
        ?.let { try {Json.decodeFromString<String?>(it)} catch (e: Exception) {null} }


}
