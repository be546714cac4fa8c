package com.selmevo.core_api_yami.internal.datasources

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.payments.OnlinePaymentLink
import com.selmevo.core_api.models.payments.SbpPaymentLink
import com.selmevo.core_api.models.profile.PointsHistory
import com.selmevo.core_api.models.stories.StoryCoreModel
import com.selmevo.core_api_yami.internal.remoteapi.events.EventsApi
import com.selmevo.core_api_yami.internal.remoteapi.events.responses.ProfileBonusResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.YamiApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.auth.AuthRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.OnlinePaymentLinkRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.points.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.stories.toStoryCoreModel

/**
 * Calls YamiApi and EventsApi and maps each raw response into a core_api model inside Result.
 */
internal class NetworkDataSource(
    private val api: YamiApi,
    private val eventsApi: EventsApi
) {

    suspend fun getOnlinePaymentLink(
        cityGuid: String?,
        orderGuid: String?,
        orderPrice: Double?,
        userEmail: String?,
        description: String?
    ): Result<OnlinePaymentLink> {
        // Arguments are positional, so their order must match the OnlinePaymentLinkRequest
        // constructor: description comes first and price last.
        val body = OnlinePaymentLinkRequest(description, userEmail, orderGuid, orderPrice)
        return apiResult { api.getOnlinePaymentUrl(cityGuid, body) }.map {
            // The response url must be non-null, otherwise `!!` throws NullPointerException while
            // mapping a successful result.
            OnlinePaymentLink(
                it.url!!
            )
        }
    }

    suspend fun geSbpPaymentLink(
        cityGuid: String?,
        orderGuid: String?,
        orderPrice: Double?,
        userEmail: String?,
        description: String?
    ): Result<SbpPaymentLink> {
        // Uses the same request body as the online payment link; only the endpoint differs.
        val body = OnlinePaymentLinkRequest(description, userEmail, orderGuid, orderPrice)
        return apiResult { api.getSbpPaymentUrl(cityGuid, body) }.map {
            // A successful SBP response must carry url, id and orderNumber; any one being null
            // makes `!!` throw NullPointerException.
            SbpPaymentLink(
                link = it.url!!,
                id = it.id!!,
                number = it.orderNumber!!
            )
        }
    }

    suspend fun getStories(
        cityGuid: String?
    ): Result<List<StoryCoreModel>> {
        return apiResult {
            api.getStories(cityGuid)
        }.map {
            it.toStoryCoreModel()
        }
    }

    suspend fun getProfileBonuses(): Result<Int> {
        return apiResult {
            eventsApi.getProfileBonusPoints()
        }.map {
            ProfileBonusResponse.toDomain(it)
        }
    }

    suspend fun getPointsHistory(): Result<List<PointsHistory>> {
        return apiResult {
            api.getPointsHistory()
        }.map {
            it.toDomain()
        }
    }

    suspend fun requestSmsCode(phone: String?, token: String?): Result<Int> {
        return apiAuthResult {
            api.postAuthByPhone(AuthRequest(phone, token = token))
        }
    }
}
