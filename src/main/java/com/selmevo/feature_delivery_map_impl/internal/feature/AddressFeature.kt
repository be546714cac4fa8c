/*
 * Combines the address API with a locally saved address for the delivery map and publishes
 * selected results through observable flows. Most calls switch to the IO dispatcher. A coordinate
 * lookup is answered from the saved address when its coordinates match. Otherwise it asks the API
 * and fills the city guid, delivery state and map pin from the first result. Profile calls convert
 * lists to complex models, and setting the active address also moves the pin.
 */
package com.selmevo.feature_delivery_map_impl.internal.feature

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.map
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.firstOrError
import com.selmevo.core_api.models.geo.Address
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.core_api.models.geo.AddressRestaurantInfo
import com.selmevo.core_api.models.geo.DeliveryInfo
import com.selmevo.core_api.models.messages.AddressInfoMessage
import com.selmevo.core_api.models.messages.EmergencyMessage
import com.selmevo.core_api.models.toState
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import com.selmevo.feature_delivery_map.model.toAddressComplexModel
import com.selmevo.feature_delivery_map.model.toDeliveryTimeState
import com.selmevo.feature_delivery_map_impl.internal.data.AutocompleteResult
import com.selmevo.feature_delivery_map_impl.internal.providers.AddressDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal class AddressFeature(
    private val dataStore: AddressDataStore,
    private val api: ApiProvider
) {
    /**
     * Null until a coordinate lookup runs. It is then set from the saved address on a local match,
     * or from the first API result, and stays null if that list is empty.
     */
    private val _cityGuidFlow = MutableStateFlow<String?>(null)
    val cityGidFlow: StateFlow<String?> = _cityGuidFlow

    /**
     * Written only by API coordinate lookups and by setActiveAddress; a local match in
     * getAddressByCoordinates leaves it unchanged.
     */
    private val _currentPinAddressFromMapFlow = MutableStateFlow<AddressComplexModel?>(null)
    val currentPinAddressFromMapFlow: StateFlow<AddressComplexModel?> = _currentPinAddressFromMapFlow

    /**
     * Stays Loading until an API coordinate lookup returns at least one address or
     * refreshDeliveryInfo succeeds.
     */
    private val _deliveryInfoStateFlow = MutableStateFlow<DeliveryTimeState>(DeliveryTimeState.Loading)
    val deliveryInfoFlow: Flow<DeliveryTimeState> = _deliveryInfoStateFlow
    /**
     * Stays Initial until getInfoMessage receives a non-empty list, then holds its first message.
     */
    private val _addressMessagesFlow = MutableStateFlow<DataState<AddressInfoMessage>>(DataState.Initial)
    val addressMessagesFlow: Flow<DataState<AddressInfoMessage>> = _addressMessagesFlow
    /**
     * Built with no replay or buffer, so only collectors active at the moment of emission receive
     * a message; later collectors miss it.
     */
    private val _emergencyMessageFlow = MutableSharedFlow<DataState<EmergencyMessage>>()
    val emergencyMessageFlow: Flow<DataState<EmergencyMessage>> = _emergencyMessageFlow
    /**
     * Emits null whenever no address is saved.
     */
    val restaurantFlow: Flow<AddressRestaurantInfo?> = getSavedAddressFlow().map { it?.addressRestaurantInfo }

    fun getSavedAddressFlow(): Flow<AddressComplexModel?> = dataStore.savedAddressFlow

    suspend fun getAddressByCoordinates(lat: Double, lng: Double): Result<AddressComplexModel> =
        withContext(Dispatchers.IO) {
            val lalo = lat to lng
            // reuse the locally saved address when its coordinates match
            getLocalSavedAddress()?.let { localSaved ->
                val savedLalo = localSaved.latitude to localSaved.longitude
                // Pair equality compares both doubles exactly, so saved (55.75, 37.61) against
                // requested (55.75, 37.6100001) misses and goes to the API.
                if (savedLalo == lalo) {
                    _cityGuidFlow.value = localSaved.cityGuid
                    return@withContext Result.Success(localSaved)
                }
            }
            // These side effects run only on success. The returned value is then built from the
            // list's first element through firstOrError and converted to a complex model.
            api.getAddressByCoordinates(lat, lng).doOnSuccess {
                _cityGuidFlow.value = it.firstOrNull()?.addressDetails?.cityGuid
                // An empty list leaves the previous delivery state in place.
                it.firstOrNull()?.let { first ->
                    _deliveryInfoStateFlow.value = first.toAddressComplexModel().toDeliveryTimeState()
                }
                _currentPinAddressFromMapFlow.value = it.firstOrNull()?.toAddressComplexModel()
            }.firstOrError { it }.map { it.toAddressComplexModel() }
        }

    suspend fun getInfoMessage(city: String):List<AddressInfoMessage>? {
        return withContext(Dispatchers.IO) {
            // Returns null when the request fails. An empty list is returned as is, without
            // touching the message flow.
            api.getInfoMessage(city).dataOrNull()?.let { result ->
                result.firstOrNull()?.let {
                    _addressMessagesFlow.value = DataState.Success(it)
                }
                return@withContext result
            }
        }
    }

    suspend fun getDeliveryInfoByCoordinates(lat: Double, lng: Double): Result<DeliveryInfo> =
        withContext(Dispatchers.IO) {
            api.getDeliveryInfoByCoordinates(lat, lng)
        }

    /**
     * Asks for the saved address's delivery info and publishes it; a failure leaves the flow as it is.
     */
    suspend fun refreshDeliveryInfo() {
        // With no saved address, no request is made.
        val address = getLocalSavedAddress() ?: return
        getDeliveryInfoByCoordinates(address.latitude, address.longitude).doOnSuccess {
            _deliveryInfoStateFlow.value = it.toDeliveryTimeState()
        }
    }

    /**
     * Emits the city's emergency message, if any; a failure emits nothing.
     */
    suspend fun refreshEmergencyMessage(city: String) = withContext(Dispatchers.IO) {
        // The emit suspends only while active collectors receive the message.
        api.getEmergencyMessage(city).dataOrNull()?.let { _emergencyMessageFlow.emit(DataState.Success(it)) }
    }

    suspend fun getMyAddressesFromProfile(): Result<List<AddressComplexModel>> =
        withContext(Dispatchers.IO) {
           api.getMyAddressesFromProfile().map { it.map { it.toComplex() } }
        }

    suspend fun setActiveAddress(guid: String): Result<List<AddressComplexModel>> =
        withContext(Dispatchers.IO) {
            return@withContext api.setActiveAddress(guid)
                .map { it.map { it.toComplex() } }.also {
                    // This runs whatever the outcome: a result with no data or an empty list sets
                    // the pin to null.
                    _currentPinAddressFromMapFlow.value = it.dataOrNull()?.firstOrNull()
                }
        }

    suspend fun saveLocalAddress(address: AddressComplexModel) {
        withContext(Dispatchers.IO) {
            dataStore.updateSavedAddress(address)
        }
    }

    suspend fun getLocalSavedAddress(): AddressComplexModel? {
        return withContext(Dispatchers.IO) {
            dataStore.getSavedAddress()
        }
    }

    suspend fun getAddressByAutocomplete(query: String): DataState<AutocompleteResult> =
        withContext(Dispatchers.IO) {
            api.getAddressByAutocomplete(query).toState().map { results ->
                val result = results.filter(Address::isFull).distinct()
                AutocompleteResult.Autocomplete(query, result)
            }
        }

    suspend fun checkAddress(city: String, street: String, house: String, block: String): DataState<AutocompleteResult.Check> =
            api.checkAddress(city, street, house, block).firstOrError { it }.toState().map {
                AutocompleteResult.Check(it)
            }

    suspend fun addAddressToProfile(addressDetails: AddressDetails): Result<List<AddressDetails>> =
        api.addAddressToProfile(addressDetails)

    suspend fun deleteAddress(guid: String) {
        // The API result is discarded, so callers cannot tell success from failure here.
        api.deleteAddress(guid)
    }

    suspend fun getRestaurantCookingTime(restaurant: String) = api.getRestaurantCookingTime(restaurant)
}
