package com.selmevo.core_preferences.provider

import kotlinx.coroutines.flow.Flow

public interface PreferencesProvider {


    /**
     * The typed helpers below turn a null emitted here into a null result.
     */
    public fun getStringPreferencesValueFlow(keyName: String): Flow<String?>

    public suspend fun getStringPreferencesValue(keyName: String): String?

    public suspend fun setStringPreferencesValue(keyName: String, value: String)

    public suspend fun clear(keyName: String)


}
