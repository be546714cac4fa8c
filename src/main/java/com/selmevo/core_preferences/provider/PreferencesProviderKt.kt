/*
 * Adds typed access on top of PreferencesProvider by storing values as JSON text with
 * kotlinx.serialization. setPreferencesValue encodes the value with Json.encodeToString. Both
 * readers decode the stored string, and turn a missing key or any decoding exception into null.
 */
package com.selmevo.core_preferences.provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

public inline fun <reified T> PreferencesProvider.getPreferencesValueFlow(keyName: String): Flow<T?> =
    getStringPreferencesValueFlow(keyName).map {
        // A stored string that no longer matches T's shape gives null for that emission instead of
        // ending the flow with an error.
        try {
            if (it != null) {
                Json.decodeFromString<T>(it)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }


public suspend inline fun <reified T> PreferencesProvider.setPreferencesValue(keyName: String, value: T) {
    setStringPreferencesValue(keyName, Json.encodeToString(value))
}

public suspend inline fun <reified T> PreferencesProvider.getPreferencesValue(keyName: String): T? {
    val stringPreferencesValue = getStringPreferencesValue(keyName)
    return try {
        if (stringPreferencesValue != null) Json.decodeFromString(stringPreferencesValue) else null
    } catch (e: Exception) {
        null
    }
}
