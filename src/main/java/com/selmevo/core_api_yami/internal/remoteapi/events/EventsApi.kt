/*
 * Declares suspend Retrofit calls for an order's status, its courier location and the profile's
 * bonus points, each wrapped in YamiApiResponse. The companion builds the client with createApi,
 * passing only the access token interceptor. The host comes from the events.api.url system
 * property, or from BuildConfig when that property is unset.
 */
package com.selmevo.core_api_yami.internal.remoteapi.events

import com.selmevo.core_api_yami.BuildConfig
import com.selmevo.core_api_yami.internal.remoteapi.events.responses.CourierLocationResponse
import com.selmevo.core_api_yami.internal.remoteapi.events.responses.ProfileBonusResponse
import com.selmevo.core_api_yami.internal.remoteapi.events.responses.order_status.OrderStatusResponse
import com.selmevo.core_api_yami.internal.remoteapi.interceptors.AccessTokenInterceptor
import com.selmevo.core_api_yami.internal.remoteapi.yami.createApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.YamiApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

internal interface EventsApi {

    /**
     * The order guid goes in the query, as in order/status?order_guid=value, rather than in the
     * path.
     */
    @GET("order/status")
    suspend fun getOrderStatus(@Query("order_guid") orderGuid: String): YamiApiResponse<OrderStatusResponse>

    @GET("order/courier")
    suspend fun getCourierLocation(@Query("order_guid") orderGuid: String): YamiApiResponse<CourierLocationResponse>

    @GET("profile/bonus")
    suspend fun getProfileBonusPoints(): YamiApiResponse<ProfileBonusResponse>

    companion object {
        // A system property set before this call overrides the built-in URL.
        fun eventsApi(accessTokenInterceptor: AccessTokenInterceptor): EventsApi =
            createApi(System.getProperty("events.api.url", BuildConfig.EVENTS_API_URL), accessTokenInterceptor)
    }
}
