/*
 * Runs an address search screen: each non-blank query is sent to AddressFeature for autocomplete,
 * and the latest DataState is kept in one state flow that is mapped to presentation items whenever
 * it is collected. Clicking a suggestion that has a house number runs an address check, which
 * writes into the same flow. A complete check result is passed to the map navigator, and then a
 * selection event is emitted. A suggestion without a house number instead emits "city, street" as
 * new input text. searchQuery is shared state, read at mapping time to label not-found and address
 * items.
 */
package com.selmevo.feature_delivery_map_impl

import androidx.lifecycle.viewModelScope
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.isNotEmptyOrBlank
import com.selmevo.core_api.models.geo.Address
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.feature_delivery_map.MapNavigator
import com.selmevo.feature_delivery_map.model.AddressItemPresentation
import com.selmevo.feature_delivery_map.model.DeliveryTimeExceptions
import com.selmevo.feature_delivery_map.model.toAddressComplexModel
import com.selmevo.feature_delivery_map.viewmodels.SearchAddressViewModel
import com.selmevo.feature_delivery_map_impl.internal.data.AutocompleteResult
import com.selmevo.feature_delivery_map_impl.internal.feature.AddressFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import java.net.UnknownHostException

internal class SearchAddressViewModelImpl(
    private val mapRouter: MapNavigator,
) : SearchAddressViewModel() {

    /**
     * Koin's inject delegate resolves the feature lazily, on first access rather than at
     * construction.
     */
    private val addressFeature: AddressFeature by KoinJavaComponent.inject(AddressFeature::class.java)

    /**
     * Only non-blank queries are stored here, and they are read when results are mapped, not when
     * they arrive.
     */
    private var searchQuery = ""

    /**
     * Keeps the running lookup so the next call can cancel it before it writes a stale result.
     */
    private var updateQueryJob: Job? = null

    /**
     * Starts as Initial, which maps to an empty list, so nothing is shown before the first search.
     */
    private val _autoCompleteSearchAddressFlow = MutableStateFlow<DataState<AutocompleteResult>>(DataState.Initial)
    private val autoCompleteSearchAddressFlow =
        _autoCompleteSearchAddressFlow.map { list -> list.toPresentation() }

    override fun getAutoCompleteSearchAddressFlow() = autoCompleteSearchAddressFlow

    /**
     * Has no replay buffer, so emitted text reaches only collectors active at that moment.
     */
    private val _addressInputFlow = MutableSharedFlow<String>()
    override fun getAddressInputFlow(): Flow<String> {
        return _addressInputFlow
    }

    private val _onAddressSelectedFlow = MutableSharedFlow<Unit>()
    override fun getOnAddressSelectionFlow(): Flow<Unit> = _onAddressSelectedFlow

    override suspend fun updateSearchRequest(query: String) {
        // Cancelling first also stops a pending lookup from overwriting the reset done for a blank
        // query.
        updateQueryJob?.cancel()
        if (query.isBlank()) {
            resetSearchRequest()
            return
        }
        searchQuery = query
        // Loading is set inside the coroutine, so the list shows a single Loading item until the
        // lookup result replaces it.
        updateQueryJob = viewModelScope.launch(Dispatchers.IO) {
            _autoCompleteSearchAddressFlow.value = DataState.Loading()

            val autocomplete = addressFeature.getAddressByAutocomplete(query)
            _autoCompleteSearchAddressFlow.value = autocomplete
        }
    }

    override fun resetSearchRequest() {
        _autoCompleteSearchAddressFlow.value = DataState.Initial
    }

    override fun handleAddressClick(addressPresentation: AddressItemPresentation.Address?) {
        if (addressPresentation == null) return
        viewModelScope.launch {
            // A house such as "12" triggers a check. A blank house instead emits "city, street",
            // so the user can keep typing.
            if (addressPresentation.house.isNotEmptyOrBlank()) {
                checkAddress(addressPresentation)
            } else {
                _addressInputFlow.emit(
                    addressPresentation.city + ", " + addressPresentation.street
                )
            }
        }
    }

    private suspend fun checkAddress(address: AddressItemPresentation.Address) {
        val checkAddressResult = addressFeature.checkAddress(
            city = address.city,
            street = address.street,
            house = address.house,
            block = address.block,
        )
        // The check result replaces the suggestions. A complete Check maps to an empty list, and
        // an incomplete one maps to a generic Error item.
        _autoCompleteSearchAddressFlow.value = checkAddressResult
        if (checkAddressResult is DataState.Success) {
            val checkResult = checkAddressResult.data
            if (checkResult is AutocompleteResult.Check &&
                checkResult.address.addressDetails != null &&
                checkResult.address.addressRestaurantInfo != null
            ) {
                selectAddress(checkResult.address)
            }
        }
    }

    /**
     * Navigation and the selection event run in their own coroutine, in that order, so collectors
     * of the event see the navigator already updated.
     */
    private fun selectAddress(address: Address) {
        viewModelScope.launch {
            mapRouter.searchAddressResult(address.toAddressComplexModel())
            _onAddressSelectedFlow.emit(Unit)
        }
    }

    private fun DataState<AutocompleteResult>.toPresentation(): List<AddressItemPresentation> {
        return when (this) {
            is DataState.Initial -> emptyList()
            is DataState.Empty -> listOf(AddressItemPresentation.NotFound(searchQuery))
            is DataState.Loading -> listOf(AddressItemPresentation.Loading)
            is DataState.Success -> data.toPresentation()
            is DataState.Error -> listOf(
                if (error is UnknownHostException) {
                    AddressItemPresentation.Error(DeliveryTimeExceptions.InternetExceptions)
                } else {
                    val message = error?.message
                    AddressItemPresentation.Error(DeliveryTimeExceptions.AddressException(message))
                }
            )
        }
    }

    private fun AutocompleteResult.toPresentation(): List<AddressItemPresentation> {
        return when (this) {
            is AutocompleteResult.Autocomplete -> {
                if (addresses.isEmpty()) {
                    listOf(AddressItemPresentation.NotFound(searchQuery))
                } else {
                    // Addresses without details are dropped, so three results with one missing
                    // details produce two items.
                    addresses.mapNotNull { it.addressDetails?.toPresentation(searchQuery) }
                }
            }

            // A fully resolved address is selected right away and clears the suggestion list
            is AutocompleteResult.Check -> {
                if (address.addressDetails == null || address.addressRestaurantInfo == null) {
                    listOf(AddressItemPresentation.Error())
                } else {
                    emptyList()
                }
            }
        }
    }

    private fun AddressDetails.toPresentation(
        query: String? = null,
        isDeletable: Boolean = false,
    ): AddressItemPresentation.Address {
        // The item's first argument is this object's hashCode(), so details with equal hash codes
        // yield equal values in that slot.
        return AddressItemPresentation.Address(
            hashCode(),
            city,
            street,
            house,
            block,
            floor,
            apartment,
            entrance,
            intercom,
            comment,
            isDeletable,
            query,
            title,
        )
    }
}
