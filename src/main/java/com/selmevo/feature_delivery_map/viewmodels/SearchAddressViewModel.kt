/*
 * Defines the abstract ViewModel behind address search, exposing flows for the typed query,
 * autocomplete results and address-selection events, plus methods to update or reset the query and
 * handle clicks.
 */
package com.selmevo.feature_delivery_map.viewmodels

import androidx.lifecycle.ViewModel
import com.selmevo.feature_delivery_map.model.AddressItemPresentation
import kotlinx.coroutines.flow.Flow

abstract class SearchAddressViewModel : ViewModel() {
    abstract fun getAddressInputFlow(): Flow<String>
    abstract fun getAutoCompleteSearchAddressFlow(): Flow<List<AddressItemPresentation>>
    /**
     * Emits Unit as a bare signal, and the nullable type allows null emissions as well.
     */
    abstract fun getOnAddressSelectionFlow(): Flow<Unit?>
    abstract suspend fun updateSearchRequest(query: String)
    abstract fun resetSearchRequest()
    /**
     * The parameter is nullable, so implementations must handle a click with no address.
     */
    abstract fun handleAddressClick(addressPresentation: AddressItemPresentation.Address?)
}
