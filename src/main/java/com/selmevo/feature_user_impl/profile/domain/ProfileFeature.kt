/*
 * Acts as the profile screen's single entry point over the profile store, the API, delivery
 * addresses, city info, bonus points and the personal-data use case. Observable state comes
 * straight from the providers' flows, while the suspend methods call the API and either turn its
 * Result into a DataState or write the server's answer into the profile store. Local profile state
 * is cleared only after the server accepts a logout or deletion, and saving personal data needs a
 * cached profile to copy from.
 */
package com.selmevo.feature_user_impl.profile.domain

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.convertPresentationToDate
import com.selmevo.core.extensions.toLocalDateTimeByServerTimeZoneOrNull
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
import com.selmevo.core_api.models.toState
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.core_user.internal.ProfileBonusUseCase
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.providers.CityInfoProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_user_impl.domain.MyDataUseCase
import com.selmevo.feature_user_impl.entities.CheckDataResult
import com.selmevo.feature_user_impl.entities.MyData
import com.selmevo.feature_user_impl.exceptions.MyDataException

import kotlinx.coroutines.flow.Flow

class ProfileFeature(
    private val profileStoreProvider: ProfileStoreProvider,
    private val apiProvider: ApiProvider,
    private val deliveryAddressProvider: DeliveryAddressProvider,
    private val cityInfoProvider: CityInfoProvider,
    private val profileBonusUseCase: ProfileBonusUseCase,
    private val myDataUseCase: MyDataUseCase
) {

    /**
     * These flows are read from the providers once, when the feature is built, and are shared as
     * they are, so every collector sees the providers' own streams.
     */
    val profileLocalDataSource: Flow<Profile?> = profileStoreProvider.profileFlow
    val profileBonusPointsStateFlow: Flow<DataState<Int>> = profileBonusUseCase.bonusPointsFlow
    val historyBonusPointsStateFlow: Flow<DataState<List<PointsHistory>>> =
        profileBonusUseCase.pointsHistory

    val myAddressLocalFlow: Flow<AddressComplexModel?> =
        deliveryAddressProvider.getAddressLocalDomainModelFlow()

    val citiesInfoFlow: Flow<DataState<List<CityMap>>> = cityInfoProvider.getCitiesInfoFlow()

    suspend fun setActiveAddress(guid: String) {
        deliveryAddressProvider.setActiveLocalAddressByRemote(guid = guid)
    }

    suspend fun deleteAddress(guid: String) {
        deliveryAddressProvider.deleteAddress(guid)
    }

    /**
     * Null questions are dropped before indexing, so ids stay consecutive. For example, [a, null,
     * b] yields ids 0 and 1, with the same index used for both numeric fields.
     */
    suspend fun getFaqData(): DataState<List<QuestionDomainModel>> {
        return apiProvider
            .getFaqData()
            .map { questions ->
                questions.filterNotNull().mapIndexed { index, it ->
                    QuestionDomainModel(index, index.toLong(), it.title, it.answer)
                }
            }
            .toState()
    }

    /**
     * The local logout runs only inside doOnSuccess. A failed deletion leaves the session in place
     * and goes back to the caller as a Result.
     */
    suspend fun deleteProfile(): Result<Unit> {
        return apiProvider
            .deleteProfile()
            .doOnSuccess { profileStoreProvider.logout() }
    }

    suspend fun getMyAddressesFromProfile(): Result<List<AddressDetails>> =
        apiProvider.getMyAddressesFromProfile()

    /**
     * Callers never get an error Result from this method, because an Error is thrown. Success and
     * Empty both count as logged out, so the local session is cleared in either case.
     */
    suspend fun postLogout(): Result<Unit> {
        val logoutResult = apiProvider.postLogout()
        return when (logoutResult) {
            is Result.Error -> {
                throw logoutResult.throwable
            }

            is Result.Success, Result.Empty -> {
                profileStoreProvider.logout()
                Result.Success(Unit)
            }
        }
    }

    /**
     * Null orders are skipped. A missing guid or number becomes an empty string and a missing
     * rating becomes 0. The delivery and waiting dates are converted in the server time zone, and
     * an absent date stays null.
     */
    suspend fun getOrderHistory(): DataState<List<OrderHistoryDomain>> {
        // With no saved address, cityGuid is null and is passed on as an empty string.
        val cityGuid = deliveryAddressProvider.getSavedAddress()?.cityGuid
        return apiProvider
            .getOrderHistory(cityGuid.orEmpty())
            .map { orders ->
                orders.filterNotNull().map { orderHistoryApi ->
                    OrderHistoryDomain(
                        guidOrder = orderHistoryApi.guidOrder.orEmpty(),
                        number = orderHistoryApi.number.orEmpty(),
                        rating = orderHistoryApi.rating ?: 0,
                        amount = orderHistoryApi.amount,
                        dateDelivery = orderHistoryApi.dateDelivery
                            ?.toLocalDateTimeByServerTimeZoneOrNull(),
                        waitingDelivery = orderHistoryApi.dateWaiting
                            ?.toLocalDateTimeByServerTimeZoneOrNull(),
                        statusCode = orderHistoryApi.statusCode,
                        products = orderHistoryApi.products,
                        isPickUp = orderHistoryApi.isPickup
                    )
                }
            }.toState()
    }

    /**
     * A null status is mapped to Result.Empty, so the resulting state reports no data instead of a
     * success holding null.
     */
    suspend fun getOrderStatus(orderGuid: String): DataState<StatusType> {
        return apiProvider
            .getOrderStatus(orderGuid)
            .flatMap { status -> status?.let { Result.Success(it) } ?: Result.Empty }
            .toState()
    }

    /**
     * Only a successful response updates the store. A failure is dropped silently and the cached
     * profile stays as it was.
     */
    suspend fun refreshProfile() {
        apiProvider.getProfile().doOnSuccess { profileStoreProvider.updateProfile(it) }
    }

    suspend fun getPointsHistory() {
        profileBonusUseCase.getPointsHistory()
    }

    suspend fun requestAddressUpdate(coordinate: Coordinate): DataState<Address> =
        deliveryAddressProvider.getAddressStateByCoordinates(coordinate)

    suspend fun addNewAddress(addressDetails: AddressDetails): Result<List<AddressDetails>> =
        deliveryAddressProvider.addAnotherAddressToProfile(addressDetails)

    /**
     * A null address is ignored, so no call reaches the provider.
     */
    suspend fun updateNewAddress(address: Address?) {
        if (address != null) deliveryAddressProvider.updateNewAddress(address = address)
    }

    suspend fun getNewAddress(): AddressComplexModel? =
        deliveryAddressProvider.getNewAddress()

    suspend fun getSavedLocalAddress(): AddressComplexModel? =
        deliveryAddressProvider.getSavedAddress()

    suspend fun updateProfilePoints() {
        profileBonusUseCase.refreshPoints()
    }

    /**
     * Validation signals failure by throwing the error carried in CheckDataResult.Error and
     * returns normally on Success. Callers run it before saveData to catch bad input before any
     * network call.
     */
    fun checkData(myData: MyData) {
        when (val result = myDataUseCase.checkData(myData)) {
            is CheckDataResult.Error -> {
                throw result.error
            }

            CheckDataResult.Success -> Unit
        }
    }

    /**
     * The presentation birthday string is converted before anything else. Without a cached profile
     * nothing is sent, because the update is built by copying that profile and replacing only the
     * name, birthday and email.
     */
    suspend fun saveData(myData: MyData) {
        val newBirthday = myData.birthday.convertPresentationToDate()
        val oldProfile = profileStoreProvider.getProfile() ?: throw MyDataException.ServerException
        val newProfile = oldProfile.copy(
            name = myData.userName,
            birthday = newBirthday,
            email = myData.email
        )
        // The profile returned by the server is stored, not the locally built copy. Any
        // non-Success result, including Empty, raises ServerException and leaves the store
        // unchanged.
        when (val result = apiProvider.updateProfile(newProfile)) {
            is Result.Success -> profileStoreProvider.updateProfile(result.data)
            else -> throw MyDataException.ServerException
        }
    }
}
