/*
 * Wraps a ProfileLocalDataSource built over a PreferencesProvider. It forwards profile reads,
 * writes, observation, device id storage and clearing to that data source.
 */
package com.selmevo.core_user.api

import com.selmevo.core_api.models.profile.Profile
import com.selmevo.core_preferences.provider.PreferencesProvider
import com.selmevo.core_user.internal.ProfileLocalDataSource
import kotlinx.coroutines.flow.Flow

public class ProfileStoreProvider(
    private val preferencesProvider: PreferencesProvider,
) {

    /**
     * Although declared lazy, the data source is created during construction, because the
     * profileFlow initializer below reads it.
     */
    private val profileLocalDataStore by lazy {
        ProfileLocalDataSource(preferencesProvider)
    }

    public val profileFlow: Flow<Profile?> = profileLocalDataStore.profileFlow

    public suspend fun getProfile(): Profile? = profileLocalDataStore.getProfile()

    public suspend fun updateProfile(profile: Profile) {
        profileLocalDataStore.updateProfile(profile)
    }

    public suspend fun logout() {
        profileLocalDataStore.clear()
    }

    /**
     * A null device id is passed to the data source unchanged.
     */
    public suspend fun saveDeviceId(deviceId: String?) {
        profileLocalDataStore.saveDeviceId(deviceId)
    }

    public suspend fun getDeviceId(): String? {
        return profileLocalDataStore.getDeviceId()
    }

}
