/*
 * Declares the delivery map's contract for addresses. It covers reading and updating the saved and
 * new addresses, with extra details such as entrance and floor. It also covers profile address
 * lists, restaurant and delivery-time info, city and restaurant identifiers, and info and
 * emergency messages. Streaming members return Flow or StateFlow, while one-shot members suspend
 * and return a plain value, a Result or a DataState.
 */
package com.selmevo.feature_delivery_map.providers

import com.selmevo.core.data.DataState
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.geo.Address
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.core_api.models.geo.AddressRestaurantInfo
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_api.models.messages.AddressInfoMessage
import com.selmevo.core_api.models.messages.EmergencyMessage
import com.selmevo.feature_delivery_map.FeatureDeliveryMapDependencies
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface DeliveryAddressProvider {
    fun getAddressLocalDomainModelFlow(): Flow<AddressComplexModel>

    /**
     * The nullable return means callers must handle the case where no address is available.
     */
    suspend fun getSavedAddress(): AddressComplexModel?

    suspend fun getNewAddress(): AddressComplexModel?

    suspend fun updateNewAddress(address: Address)

    suspend fun saveAdditionalData(
        entrance: String,
        floor: String,
        apartment: String,
        intercom: String,
        comment: String
    )

    /**
     * Overloaded by the AddressDetails version below, which returns the resulting list wrapped in
     * Result instead of nothing.
     */
    suspend fun addAnotherAddressToProfile(addressDomainModel: AddressComplexModel)

    fun getRestaurantInfoFlow(): Flow<AddressRestaurantInfo>

    fun getDeliveryInfoFlow(): Flow<DeliveryTimeState>

    /**
     * As a StateFlow it always holds a current value, and that value may be null, unlike the
     * non-null stream from getCityGuidSavedFlow.
     */
    fun getCityGuidFlow(): StateFlow<String?>

    fun getCityGuidSavedFlow(): Flow<String>

    fun getRestaurantGuidFlow(): Flow<String>

    fun getAddressMessagesFlow(): Flow<DataState<AddressInfoMessage>>
    fun getEmergencyMessageFlow(): Flow<DataState<EmergencyMessage>>

    /**
     * Neither suspending nor returning a value, so it can be called outside a coroutine and
     * reports nothing directly.
     */
    fun updateDeliveryInfo()

    suspend fun getRestaurantCookingTime(restaurant: String) : Result<Int>

    suspend fun hasSavedAddress(): Boolean

    suspend fun deleteAddress(guid: String)

    suspend fun getCurrentAppLanguage(): String?

    suspend fun refreshAddressInfoMessage()
    suspend fun refreshEmergencyMessage()

    suspend fun addAnotherAddressToProfile(addressDetails: AddressDetails): Result<List<AddressDetails>>

    suspend fun setActiveLocalAddressByRemote(guid: String)

    /**
     * Wraps its answer in DataState rather than the Result used by the other one-shot lookups.
     */
    suspend fun getAddressStateByCoordinates(coordinate: Coordinate): DataState<Address>

    fun getDependencies(): FeatureDeliveryMapDependencies
}
