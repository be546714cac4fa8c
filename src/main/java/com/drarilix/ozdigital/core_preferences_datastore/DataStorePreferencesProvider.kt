/*
 * Stores and reads string values by key name in a preferences DataStore named "yami_prefs". Writes
 * and removals run as edit transactions, while reads take either one snapshot or a live flow, and
 * safeCall turns a throw inside its block into null.
 */
package com.drarilix.ozdigital.core_preferences_datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.selmevo.core_preferences.provider.PreferencesProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class DataStorePreferencesProvider(
    private val context: Context
) : PreferencesProvider {

    private val dataStore: DataStore<Preferences> by lazy { context.dataStore }

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "yami_prefs")

    override suspend fun setStringPreferencesValue(keyName: String, value: String) {
        dataStore.edit { preferences ->
            safeCall { preferences[stringPreferencesKey(keyName)] = value }
        }
    }

    override suspend fun getStringPreferencesValue(keyName: String): String? {
        // Takes only the first snapshot, returning null when the key was never set.
        return dataStore.data
            .firstOrNull()
            ?.get(stringPreferencesKey(keyName))
    }

    override suspend fun clear(keyName: String) {
        dataStore.edit { preferences ->
            safeCall { preferences.remove(stringPreferencesKey(keyName)) }
        }
    }

    override fun getStringPreferencesValueFlow(keyName: String): Flow<String?> {
        // Emits again after every change to the stored preferences.
        return dataStore.data
            .map { preferences -> safeCall { preferences[stringPreferencesKey(keyName)] } }
    }

    /**
     * Catches every Throwable and returns null, so callers cannot tell a failure from a missing
     * key.
     */
    fun <T> safeCall(block: () -> T?): T? {
        return try {
            block()
        } catch (_: Throwable) {
            null
        }
    }

}
