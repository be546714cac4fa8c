/*
 * Declares string-keyed storage with four operations per key: observe it as a Flow, read it once,
 * write it, and clear it.
 */
package com.selmevo.core_preferences.provider

import kotlinx.coroutines.flow.Flow

public interface PreferencesProvider {


    public fun getStringPreferencesValueFlow(key: String): Flow<String?>

    public suspend fun getStringPreferencesValue(key: String): String?

    public suspend fun setStringPreferencesValue(key: String, value: String)

    public suspend fun clear(key: String)


}
