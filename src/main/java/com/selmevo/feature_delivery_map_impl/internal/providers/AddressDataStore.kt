package com.selmevo.feature_delivery_map_impl.internal.providers

import com.selmevo.core_preferences.provider.PreferencesProvider
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Persists a single delivery address as JSON under one preferences key, so each save replaces the
 * previous one.
 */
internal class AddressDataStore(
  private val scope: CoroutineScope,
  private val preferencesProvider: PreferencesProvider,
) {

  // Define a key for the preferences data
  private val key = "delivery_address_key"

  // Create a flow that emits changes to the saved address
  val savedAddressFlow: Flow<AddressComplexModel?> = preferencesProvider.getStringPreferencesValueFlow(key).map { json ->
    decodeAddress(json)
  }

  // Function to get the saved address
  suspend fun getSavedAddress(): AddressComplexModel? {
    val json = preferencesProvider.getStringPreferencesValue(key)
    return decodeAddress(json)
  }

  // Function to update the saved address
  fun updateSavedAddress(complexModel: AddressComplexModel) {
    // The write runs later in scope, so a read right after this call may still return the old
    // address.
    scope.launch {
      // Encode the address to a JSON string
      val json = Json.encodeToString(complexModel)
      // Save the JSON string to the preferences
      preferencesProvider.setStringPreferencesValue(key, json)
    }
  }

  // Function to decode a JSON string to an AddressComplexModel
  private fun decodeAddress(json: String?): AddressComplexModel? {
    // A missing key and undecodable JSON both give null, so callers cannot tell them apart.
    return try {
      json?.let {
        // Decode the JSON string to an AddressComplexModel
        Json.decodeFromString<AddressComplexModel?>(it)
      }
    } catch (e: Exception) {
      // If decoding fails, return null
      null
    }
  }

}
