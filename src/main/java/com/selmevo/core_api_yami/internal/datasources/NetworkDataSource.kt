package com.selmevo.core_api_yami.internal.datasources

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.city.CityMap
import com.selmevo.core_api.models.geo.Address
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.core_api.models.geo.DeliveryInfo
import com.selmevo.core_api_yami.internal.remoteapi.events.EventsApi
import com.selmevo.core_api_yami.internal.remoteapi.review.ReviewsApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.YamiApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.AddAddressRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.city.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.toDomainDetails
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.toResponse
import kotlinx.serialization.json.Json

internal class NetworkDataSource(
    private val api: YamiApi,
    private val eventsApi: EventsApi,
    private val reviewApi: ReviewsApi,
) {

    private val json = Json {
        // Payload fields this class does not model are skipped instead of failing decoding.
        ignoreUnknownKeys = true
    }


    suspend fun getCity(cityGuid: String): Result<CityMap> = apiResult {
        // A lookup by one guid still returns a list; only its first element is kept, and first()
        // throws if that list is empty.
        api.getCity(cityGuid)
    }.map { it.first().toDomain() }

    suspend fun getCities(): Result<List<CityMap>> = apiResult {
        api.getCities()
    }.map { it.toDomain() }


    suspend fun getAddress(
        lat: Double,
        lng: Double
    ): Result<List<Address>> = apiResult {
        api.getAddressByCoordinates(lat, lng)
    }.map {
        it.toDomain()
    }

    suspend fun getDeliveryInfo(
        lat: Double,
        lng: Double,
    ): Result<DeliveryInfo> = apiResult {
        api.getDeliveryInfoByCoordinates(lat, lng)
    }.map {
        // Only the first returned entry is used; first() throws if the response list is empty.
        it.first().toDomain()
    }

    suspend fun checkAddress(
        city: String,
        street: String,
        house: String,
        block: String
    ): Result<List<Address>> = apiResult {
        api.checkAddress(city, street, house, block)
    }.map { it.toDomain() }

    suspend fun addAddressToProfile(address: AddressDetails): Result<List<AddressDetails>> =
        apiResult {
            // The domain address is turned back into its response model to build the request body;
            // the reply is mapped as a list.
            api.postAddress(request = AddAddressRequest(address.toResponse()))
        }.map { it.toDomainDetails() }
}
