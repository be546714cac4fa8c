package com.selmevo.core_api_yami.internal.datasources

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.core_api.models.order.CreateOrderDto
import com.selmevo.core_api.models.order.OrderCheckResult
import com.selmevo.core_api.models.promo.PromoCheckResult
import com.selmevo.core_api.models.promo.PromoDto
import com.selmevo.core_api_yami.internal.remoteapi.yami.YamiApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.order.toRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.promo.toRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.toDomainDetails
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo.toDomain

// This file is an excerpt of the NetworkDataSource class. It holds the order,
// promo and address calls that wrap the Yami API and map its responses to domain models.
// Members used here but declared elsewhere in the class:
//   private suspend fun <T> apiResult(apiCall: suspend () -> YamiApiResponse<T>): Result<T>
internal class NetworkDataSource(
    private val api: YamiApi,
) {
    /**
     * The API answers with a list of checks, but only the first entry is mapped. Any further
     * entries are dropped, and first() throws if the list is empty.
     */
    suspend fun checkOrder(cityGuid: String, createOrderDto: CreateOrderDto): Result<OrderCheckResult> {
        return apiResult { api.checkOrder(cityGuid, createOrderDto.toRequest()) }
            .map { orderCheckList -> orderCheckList.first().toDomain() }
    }

    /**
     * As with checkOrder, only the first promo check in the response list is used.
     */
    suspend fun checkPromo(cityGuid: String, createPromoDto: PromoDto): Result<PromoCheckResult> {
        return apiResult { api.checkPromo(cityGuid, createPromoDto.toRequest()) }
            .map { promoChecks -> promoChecks.first().toDomain() }
    }

    /**
     * Null addresses in the profile give a successful empty list rather than a failure.
     */
    suspend fun getMyAddressesFromProfile(): Result<List<AddressDetails>> = apiResult { api.getProfile() }.map {
        it.addresses?.toDomainDetails() ?: emptyList()
    }

    /**
     * The response maps straight to the address list, without the null fallback used for the
     * profile.
     */
    suspend fun setActiveAddress(guid: String): Result<List<AddressDetails>> =
        apiResult { api.setActiveAddress(guid) }.map { it.toDomainDetails() }

    suspend fun deleteAddress(guid: String): Result<List<AddressDetails>> =
        apiResult { api.deleteAddress(guid) }.map { it.toDomainDetails() }

}
