/*
 * Loads the user's saved addresses and exposes them through uiState as a list of adapter rows.
 * loadAddresses fetches AddressDetails from ProfileFeature and maps each one to an
 * AddressComplexModel and then to a MyAddressItem row. It puts active addresses first and puts a
 * single Empty row in place of an empty result. Until the first load ends the list holds one
 * Loading row, and a failure replaces it with one error row. The other public methods hand
 * navigation straight to ProfileNavigator.
 */
package com.selmevo.feature_user_impl.my_addresses

import androidx.lifecycle.viewModelScope
import com.selmevo.core.ui.BaseViewModel
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_api.models.getOrThrow
import com.selmevo.core_api.models.launchWithError
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user.model.my_addresses.MyAddressesAdapterPresentation
import com.selmevo.feature_user_impl.profile.domain.ProfileFeature
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.net.UnknownHostException

class MyAddressesViewModelImpl(
    private val profileNavigator: ProfileNavigator,
    private val profileFeature: ProfileFeature
) : BaseViewModel(profileNavigator) {

    /**
     * The list starts as a single Loading row until the first load finishes.
     */
    private val _uiState = MutableStateFlow(loadingItemPresentation())
    /**
     * Read-only view of _uiState. Every value it holds has at least one row, whether Loading,
     * error, Empty or addresses.
     */
    val uiState: StateFlow<List<MyAddressesAdapterPresentation>> = _uiState.asStateFlow()

    fun loadAddresses() {
        // Any failure replaces the list with a single error row chosen from the throwable,
        // including a failed result rethrown by getOrThrow.
        viewModelScope.launchWithError(onError = {
            _uiState.value = errorItemPresentation(it) }
        ) {
            val data = profileFeature.getMyAddressesFromProfile().getOrThrow().map { it.toComplex()}
            _uiState.value = data.toPresentation()
        }
    }

    fun openHome() {
        profileNavigator.openHome()
    }

    fun addAddress() {
        profileNavigator.addAddress()
    }

    /**
     * The navigator call runs inside viewModelScope, so it is cancelled together with the view
     * model.
     */
    fun showAddressSettings(guid: String, isActiveAddress: Boolean) {
        viewModelScope.launch {
            profileNavigator.showAddressSettings(guid, isActiveAddress)
        }
    }

    private fun List<AddressComplexModel>.toPresentation(): List<MyAddressesAdapterPresentation> {
        // sortedBy is stable and false sorts before true, so active addresses come first and each
        // group keeps its order. For example, [B inactive, A active, C inactive] becomes [A, B,
        // C].
        val presentations = toMyAddressesPresentation().sortedBy { !it.isActive }

        // An empty address list becomes one Empty row instead of no rows.
        return presentations.ifEmpty {
            emptyItemPresentation()
        }
    }

    private fun loadingItemPresentation(): List<MyAddressesAdapterPresentation> =
        listOf(MyAddressesAdapterPresentation.Loading)

    private fun emptyItemPresentation(): List<MyAddressesAdapterPresentation> =
        listOf(MyAddressesAdapterPresentation.Empty)

    /**
     * UnknownHostException means the host name could not be resolved and maps to
     * ErrorServerUnavailable. Any other throwable, or null, gets the generic Error row.
     */
    private fun errorItemPresentation(throwable: Throwable? = null): List<MyAddressesAdapterPresentation> = when (throwable) {
        is UnknownHostException -> listOf(MyAddressesAdapterPresentation.ErrorServerUnavailable)
        else -> listOf(MyAddressesAdapterPresentation.Error)
    }

    /**
     * Copies the fields one to one and packs latitude and longitude into a Coordinate.
     */
    private fun List<AddressComplexModel>.toMyAddressesPresentation() =
        this.map { address ->
            MyAddressesAdapterPresentation.MyAddressItem(
                isActive = address.isActive,
                guid = address.guid,
                title = address.title,
                city = address.city,
                cityGuid = address.cityGuid,
                street = address.street,
                house = address.house,
                block = address.block,
                floor = address.floor,
                apartment = address.apartment,
                entrance = address.entrance,
                intercom = address.intercom,
                coordinates = Coordinate(address.latitude, address.longitude),
                comment = address.comment
            )
        }

    /**
     * Missing coordinates become 0.0 for both latitude and longitude. An address with no location
     * therefore converts to (0.0, 0.0) instead of failing.
     */
    fun AddressDetails.toComplex(): AddressComplexModel {
        val latitude = coordinates?.latitude ?: 0.0
        val longitude = coordinates?.longitude ?: 0.0

        return AddressComplexModel(
            guid = guid,
            cityGuid = cityGuid,
            latitude = latitude,
            longitude = longitude,
            title = title,
            city = city,
            street = street,
            house = house,
            block = block,
            floor = floor,
            apartment = apartment,
            entrance = entrance,
            intercom = intercom,
            comment = comment,
            isActive = isActive
        )
    }
}
