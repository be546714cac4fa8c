/*
 * Declares the profile-facing contract. One-shot suspend calls return DataState or Result
 * wrappers, while Flow members expose observable streams for the profile, bonus points, addresses
 * and cities. Several refresh, update and fetch methods return Unit, so whatever they produce can
 * only be read through other members such as the Flow getters.
 */
package com.selmevo.core_user.api

import com.selmevo.core.data.DataState
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.city.CityMap
import com.selmevo.core_api.models.faq.QuestionDomainModel
import com.selmevo.core_api.models.geo.Address
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_api.models.orderhistory.OrderHistoryDomain
import com.selmevo.core_api.models.profile.PointsHistory
import com.selmevo.core_api.models.profile.Profile
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import kotlinx.coroutines.flow.Flow

public interface ProfileProvider {
    public suspend fun getProfile(): DataState<Profile>
    public fun getProfileLocalDataSource(): Flow<Profile>
    /**
     * logout returns nothing, while the separate postLogout reports success or failure as
     * Result<Unit>.
     */
    public suspend fun logout()
    public suspend fun updateProfileData(
        userName: String,
        email: String,
        birthday: String
    ): Result<Profile>

    public suspend fun postLogout(): Result<Unit>

    public suspend fun deleteProfile(): Result<Unit>

    /**
     * Returns Unit, unlike getHistoryBonusPointsStateFlow, which exposes the points history
     * wrapped in DataState.
     */
    public suspend fun getPointsHistory()

    public fun getProfileBonusPointsStateFlow(): Flow<DataState<Int>>
    public suspend fun refreshPoints()
    public suspend fun refreshProfile()
    public fun getHistoryBonusPointsStateFlow(): Flow<DataState<List<PointsHistory>>>
    public suspend fun requestAddressUpdate(coordinate: Coordinate): DataState<Address>
    public suspend fun getNewAddress(): Address
    public suspend fun updateNewAddress(address: Address)
    public suspend fun getSavedLocalAddress(): AddressComplexModel
    public fun getMyAddressesRemoteFromProfileDataStateFlow(): Flow<List<AddressComplexModel>>
    public fun getMyAddressLocalFlow(): Flow<AddressComplexModel>
    /**
     * Addresses are activated and deleted by guid string, whereas addNewAddress takes full
     * AddressDetails and returns a list of them inside a Result.
     */
    public suspend fun setActiveAddress(guid: String)
    public suspend fun updateAddresses()
    public suspend fun addNewAddress(addressDetails: AddressDetails): Result<List<AddressDetails>>
    public suspend fun getFaqData(): DataState<List<QuestionDomainModel>>
    public suspend fun getOrderHistory(): DataState<List<OrderHistoryDomain>>
    public suspend fun deleteAddress(guid:String)
    public fun getCitiesInfoFlow(): Flow<DataState<List<CityMap>>>
    public suspend fun getOrderStatus(orderGuid: String): DataState<StatusType>


}
