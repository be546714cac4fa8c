/*
 * Holds the Preferences DataStore injected for the order card feature, with a string key named
 * profile_key defined for it.
 */
package com.selmevo.feature_order_card_impl.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

class OrderCardLocalDataSource(
    private val dataStore: DataStore<Preferences>
) {
    private val profileKey = stringPreferencesKey("profile_key")
}
