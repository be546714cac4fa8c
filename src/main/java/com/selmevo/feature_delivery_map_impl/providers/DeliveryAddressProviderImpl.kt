/*
 * Adapts AddressFeature to the DeliveryAddressProvider interface, exposing saved-address, message,
 * restaurant and delivery-time flows together with suspending calls that read or change the saved
 * address. Most flows derive from getSavedAddressFlow and drop nulls, so subscribers receive
 * nothing until an address exists. The only state held here is newAddress, written by
 * updateNewAddress and read by getNewAddress, which falls back to the saved address. Coordinate
 * lookups bypass the feature and go to dependencies.apiProvider, while updateDeliveryInfo starts
 * its work in dependencies.scope and returns at once.
 */
package com.selmevo.feature_delivery_map_impl.providers

import android.content.Context
import com.selmevo.core.data.DataState
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.geo.Address
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.core_api.models.geo.AddressRestaurantInfo
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_api.models.messages.AddressInfoMessage
import com.selmevo.core_api.models.messages.EmergencyMessage
import com.selmevo.core_api.models.toState
import com.selmevo.feature_delivery_map.FeatureDeliveryMapDependencies
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import com.selmevo.feature_delivery_map.model.toAddressComplexModel
import com.selmevo.feature_delivery_map.model.toAddressDetails
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_delivery_map_impl.internal.feature.AddressFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import java.util.Locale

class DeliveryAddressProviderImpl(
    private val dependencies: FeatureDeliveryMapDependencies,
    private val context: Context,
) : DeliveryAddressProvider {

    /**
     * Koin's inject is lazy, so AddressFeature is resolved on first use; it must be registered in
     * Koin by the time any member here is called.
     */
    private val addressFeature: AddressFeature by KoinJavaComponent.inject(AddressFeature::class.java)

    override fun getAddressLocalDomainModelFlow(): Flow<AddressComplexModel> =
        addressFeature.getSavedAddressFlow().filterNotNull()

    override fun getAddressMessagesFlow(): Flow<DataState<AddressInfoMessage>> =
        addressFeature.addressMessagesFlow

    override fun getEmergencyMessageFlow(): Flow<DataState<EmergencyMessage>> = addressFeature.emergencyMessageFlow
    /**
     * Like getAddressLocalDomainModelFlow, emits nothing while no address is saved.
     */
    override fun getCityGuidSavedFlow(): Flow<String> = addressFeature.getSavedAddressFlow().mapNotNull { it?.cityGuid }

    /**
     * Emits only when the saved address, its restaurant info and that info's guid are all
     * non-null; any null along the chain skips the emission.
     */
    override fun getRestaurantGuidFlow(): Flow<String> = addressFeature.getSavedAddressFlow().mapNotNull { it?.addressRestaurantInfo?.restaurantGuid }

    override fun getRestaurantInfoFlow(): Flow<AddressRestaurantInfo> = addressFeature.restaurantFlow.filterNotNull()

    override fun getDeliveryInfoFlow(): Flow<DeliveryTimeState> = addressFeature.deliveryInfoFlow

    /**
     * Unlike the filtered flows above, this StateFlow passes null through, so collectors get the
     * current value at once even when no city is known.
     */
    override fun getCityGuidFlow(): StateFlow<String?> = addressFeature.cityGidFlow

    override fun getDependencies(): FeatureDeliveryMapDependencies = dependencies

    override suspend fun getSavedAddress(): AddressComplexModel? = addressFeature.getLocalSavedAddress()

    /**
     * Reads local storage on every call rather than caching, so the answer follows the latest
     * delete or add.
     */
    override suspend fun hasSavedAddress(): Boolean = addressFeature.getLocalSavedAddress() != null

    override suspend fun refreshAddressInfoMessage() {
        // With no saved address, no request is made and the call completes silently.
        getSavedAddress()?.let { addressFeature.getInfoMessage(it.cityGuid) }
    }

    override suspend fun refreshEmergencyMessage() {
        getSavedAddress()?.let { addressFeature.refreshEmergencyMessage(it.cityGuid) }
    }

    override suspend fun getCurrentAppLanguage(): String {
        // A language stored under "MyPrefs" wins over the device locale; with nothing stored and a
        // device locale of fr_FR, the result is "fr".
        return (getCurrentLanguage(context) ?: java.util.Locale.getDefault().language)
    }

    private fun getCurrentLanguage(context: Context): String? {
        val sharedPref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        return sharedPref.getString("selected_language", null)
    }


    override suspend fun saveAdditionalData(
        entrance: String,
        floor: String,
        apartment: String,
        intercom: String,
        comment: String,
    ) {

    }

    /**
     * This overload drops the Result of addAddressToProfile, so callers cannot see a failure; the
     * overload below returns it.
     */
    override suspend fun addAnotherAddressToProfile(addressDomainModel: AddressComplexModel) {
        val addressDetails = addressDomainModel.toAddressDetails()
        addressFeature.addAddressToProfile(addressDetails)
    }

    override suspend fun addAnotherAddressToProfile(addressDetails: AddressDetails): Result<List<AddressDetails>> {
        return addressFeature.addAddressToProfile(addressDetails)
    }

    /**
     * The address picked on the add-address map, kept until its details form asks for it.
     */
    private var newAddress: AddressComplexModel? = null

    override suspend fun updateNewAddress(address: Address) {
        newAddress = address.toAddressComplexModel()
    }

    /**
     * Before any updateNewAddress call this yields the saved address; newAddress is never reset in
     * this class, so once set it stays until replaced.
     */
    override suspend fun getNewAddress(): AddressComplexModel? {
        return newAddress ?: addressFeature.getLocalSavedAddress()
    }

    override suspend fun setActiveLocalAddressByRemote(guid: String) {
        addressFeature.setActiveAddress(guid)
    }

    override suspend fun deleteAddress(guid: String) {
        addressFeature.deleteAddress(guid)
    }

    /**
     * The first match wins: a list [a, b] becomes Success(a), an empty list becomes Result.Empty,
     * and toState then turns the Result into a DataState.
     */
    override suspend fun getAddressStateByCoordinates(coordinate: Coordinate): DataState<Address> {
        return dependencies.apiProvider
            .getAddressByCoordinates(coordinate.latitude, coordinate.longitude)
            .flatMap { addresses -> addresses.firstOrNull()?.let { Result.Success(it) } ?: Result.Empty }
            .toState()
    }


    /**
     * A missing time is turned into Empty, so Success(null) becomes Result.Empty and Success(25)
     * stays Success(25).
     */
    override suspend fun getRestaurantCookingTime(restaurant: String): Result<Int> {
        return addressFeature.getRestaurantCookingTime(restaurant)
            .flatMap { time -> time?.let { Result.Success(it) } ?: Result.Empty }
    }

    /**
     * Not suspending: the refresh runs in dependencies.scope, so the caller gets no result or
     * error back and the work lasts as long as that scope.
     */
    override fun updateDeliveryInfo() {
        dependencies.scope.launch { addressFeature.refreshDeliveryInfo() }
    }
}
