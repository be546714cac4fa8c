/*
 * Declares the suspend Retrofit endpoints of the main API and the createApi factory that the
 * EventsApi and ReviewsApi companions also call. Each call to createApi builds its own
 * OkHttpClient, so each API interface gets its own client and connection pool. Callers receive
 * each body already decoded from JSON into a YamiApiResponse wrapper. The yamiApi factory is the
 * only one here that adds the request id and unauthorized interceptors.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.selmevo.core_api_yami.BuildConfig
import com.selmevo.core_api_yami.internal.di.NetworkConstants
import com.selmevo.core_api_yami.internal.remoteapi.interceptors.AccessTokenInterceptor
import com.selmevo.core_api_yami.internal.remoteapi.interceptors.UnauthorizedExceptionInterceptor
import com.selmevo.core_api_yami.internal.remoteapi.interceptors.XRequestIdInterceptor
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.AddAddressRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.auth.AuthRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.auth.SmsCodeRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.city.CityResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.feedback.FeedbackRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.notification.NotificationTokenRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.order.CreateOrderRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.profile.ProfileRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.promo.PromoRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.YamiApiResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.app_config.AppConfigResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.auth.AuthResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.category.CategoryResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.faq.FaqDataResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.AddressDetailsResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.AddressResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.DeliveryInfoResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.messages.MessageEmergencyResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.messages.MessageInfoResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order.OrderCheckResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory.OrderHistoryResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.OnlinePaymentLinkRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.OnlinePaymentUrlResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.PaymentTypeResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.SbpPaymentStateResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.SbpPaymentUrlResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.points.PointsHistoryResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product.ProductResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product.StopListResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.products.SearchResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.profile.ProfileResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo.PromoCheckResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.restaurantes.RestaurantResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.restaurantes.RestaurantTimeResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.stories.StoryResponse
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * A failed connection surfaces as an IOException from the suspend call. A non-2xx reply surfaces
 * as Retrofit's HttpException rather than as a YamiApiResponse, because no method returns
 * Response<T>.
 */
internal interface YamiApi {

    /**
     * The reply is typed as a list even though only one city guid is asked for.
     */
    @GET("city")
    suspend fun getCity(@Query("city_guid") cityGuid: String): YamiApiResponse<List<CityResponse>>

    @GET("cities")
    suspend fun getCities(): YamiApiResponse<List<CityResponse>>

    /**
     * The coordinates are sent as decimal query values, as in
     * address/coordinates?lat=55.75&lng=37.61.
     */
    @GET("address/coordinates")
    suspend fun getAddressByCoordinates(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
    ): YamiApiResponse<List<AddressResponse>>

    @GET("delivery/info")
    suspend fun getDeliveryInfoByCoordinates(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
    ): YamiApiResponse<List<DeliveryInfoResponse>>

    /**
     * All four parts are non-null query values. An empty block is still sent, as block= with no
     * value.
     */
    @GET("address/check")
    suspend fun checkAddress(
        @Query("city") city: String,
        @Query("street") street: String,
        @Query("house") house: String,
        @Query("block") block: String,
    ): YamiApiResponse<List<AddressResponse>>

    /**
     * The reply is typed as a list of address details rather than a single address.
     */
    @POST("profile/address")
    suspend fun postAddress(@Body request: AddAddressRequest): YamiApiResponse<List<AddressDetailsResponse>>

    @GET("app/configuration")
    suspend fun getApplicationConfiguration(): YamiApiResponse<List<AppConfigResponse>>

    @GET("address/autocomplete")
    suspend fun getAddressByAutocomplete(@Query("query") query: String): YamiApiResponse<List<AddressResponse>>

    /**
     * The same city guid and language pair is used by getProducts and getPaymentTypes.
     */
    @GET("categories")
    suspend fun getCategories(
        @Query("city_guid") cityGuid: String,
        @Query("lang") lang: String,
    ): YamiApiResponse<List<CategoryResponse>>

    @GET("products/search")
    suspend fun getSearchProducts(
        @Query("city_guid") cityGuid: String,
        @Query("query") query: String,
    ): YamiApiResponse<SearchResponse>

    @GET("faq")
    suspend fun getFaqData(): YamiApiResponse<List<FaqDataResponse>>

    @GET("restaurants")
    suspend fun getRestaurants(@Query("city_guid") cityGuid: String): YamiApiResponse<List<RestaurantResponse>>

    /**
     * Both guids are needed. The reply is a list even though one restaurant is asked for.
     */
    @GET("restaurant")
    suspend fun getRestaurant(
        @Query("city_guid") cityGuid: String,
        @Query("restaurant_guid") restaurantGuid: String,
    ): YamiApiResponse<List<RestaurantResponse>>

    @GET("restaurant/time")
    suspend fun getRestaurantTime(@Query("restaurant_guid") restaurantGuid: String): YamiApiResponse<RestaurantTimeResponse>

    @GET("products")
    suspend fun getProducts(
        @Query("city_guid") cityGuid: String,
        @Query("lang") lang: String,
    ): YamiApiResponse<List<ProductResponse>>

    @GET("stoplist")
    suspend fun getStopList(
        @Query("city_guid") cityGuid: String,
        @Query("restaurant_guid") restaurantGuid: String,
    ): YamiApiResponse<StopListResponse>

    @GET("orders/history")
    suspend fun getOrderHistory(@Query("city_guid") cityGuid: String): YamiApiResponse<List<OrderHistoryResponse>>

    /**
     * The parameter is named guid here but is sent as order_guid, next to the city guid.
     */
    @GET("order")
    suspend fun getOrderData(
        @Query("city_guid") cityGuid: String,
        @Query("order_guid") guid: String,
    ): YamiApiResponse<List<OrderHistoryResponse>>

    @GET("orders/active")
    suspend fun getActiveOrders(): YamiApiResponse<List<OrderHistoryResponse>>

    @GET("payment/types")
    suspend fun getPaymentTypes(
        @Query("city_guid") cityGuid: String,
        @Query("lang") lang: String,
    ): YamiApiResponse<List<PaymentTypeResponse>>

    /**
     * The same CreateOrderRequest body goes to checkOrder. This call places the order, while that
     * one only checks it.
     */
    @POST("order")
    suspend fun postOrder(
        @Query("city_guid") cityGuid: String,
        @Body request: CreateOrderRequest,
    ): YamiApiResponse<List<OrderHistoryResponse>>

    @POST("payment/online")
    suspend fun getOnlinePaymentUrl(
        @Query("city_guid") cityGuid: String?,
        @Body request: OnlinePaymentLinkRequest,
    ): YamiApiResponse<OnlinePaymentUrlResponse>

    @POST("payment/sbp")
    suspend fun getSbpPaymentUrl(
        @Query("city_guid") cityGuid: String?,
        @Body request: OnlinePaymentLinkRequest,
    ): YamiApiResponse<SbpPaymentUrlResponse>

    /**
     * Also nullable: a null city guid requests stories without the city_guid parameter.
     */
    @GET("stories")
    suspend fun getStories(@Query("city_guid") cityGuid: String?): YamiApiResponse<List<StoryResponse>>

    @GET("points/history")
    suspend fun getPointsHistory(): YamiApiResponse<List<PointsHistoryResponse>>

    /**
     * The phone step returns AuthResponse. The profile only arrives from postSmsCode in the next
     * step.
     */
    @POST("auth/phone")
    suspend fun postAuthByPhone(@Body request: AuthRequest): YamiApiResponse<AuthResponse>

    @POST("auth/code")
    suspend fun postSmsCode(@Body request: SmsCodeRequest): YamiApiResponse<ProfileResponse>

    /**
     * Unit replies carry no data; only the YamiApiResponse wrapper is decoded.
     */
    @POST("auth/logout")
    suspend fun postLogout(): YamiApiResponse<Unit>

    @PUT("profile")
    suspend fun updateProfile(@Body request: ProfileRequest): YamiApiResponse<ProfileResponse>

    @GET("profile")
    suspend fun getProfile(): YamiApiResponse<ProfileResponse>

    @DELETE("profile")
    suspend fun deleteProfile(): YamiApiResponse<Unit>

    @POST("notification/token")
    suspend fun sendNotificationToken(@Body request: NotificationTokenRequest): YamiApiResponse<Unit>

    @GET("messages/info")
    suspend fun getMessageInfo(@Query("city_guid") cityGuid: String): YamiApiResponse<List<MessageInfoResponse>>

    @GET("messages/emergency")
    suspend fun getMessageEmergency(@Query("city_guid") cityGuid: String): YamiApiResponse<MessageEmergencyResponse>

    @POST("order/check")
    suspend fun checkOrder(
        @Query("city_guid") cityGuid: String,
        @Body request: CreateOrderRequest,
    ): YamiApiResponse<List<OrderCheckResponse>>

    @POST("promo/check")
    suspend fun checkPromo(
        @Query("city_guid") cityGuid: String,
        @Body request: PromoRequest,
    ): YamiApiResponse<List<PromoCheckResponse>>

    /**
     * The address guid is sent as a query parameter on a POST with no body.
     */
    @POST("profile/address/active")
    suspend fun setActiveAddress(@Query("address_guid") guid: String): YamiApiResponse<List<AddressDetailsResponse>>

    @DELETE("profile/address")
    suspend fun deleteAddress(@Query("address_guid") guid: String): YamiApiResponse<List<AddressDetailsResponse>>

    /**
     * The order guid is in the query and the feedback itself in the JSON body.
     */
    @POST("order/feedback")
    suspend fun sendFeedback(
        @Query("order_guid") orderGuid: String,
        @Body request: FeedbackRequest,
    ): YamiApiResponse<Unit>

    /**
     * Three query values identify the payment. All three are non-null, unlike the nullable city
     * guid of getSbpPaymentUrl.
     */
    @GET("payment/sbp/state")
    suspend fun checkSbpPaymentState(
        @Query("payment_id") paymentId: String,
        @Query("order_number") orderNumber: String,
        @Query("city_guid") cityGuid: String,
    ): YamiApiResponse<SbpPaymentStateResponse>

    companion object {
        // The interceptors are passed as access token, request id, then unauthorized. OkHttp runs
        // them in that order on the way out and in reverse on the way back, so the unauthorized
        // interceptor sees each response first.
        fun yamiApi(
            accessTokenInterceptor: AccessTokenInterceptor,
            unauthorizedExceptionInterceptor: UnauthorizedExceptionInterceptor,
            xRequestIdInterceptor: XRequestIdInterceptor,
        ): YamiApi = createApi(
            System.getProperty("yami.api.url", BuildConfig.YAMI_API_URL),
            accessTokenInterceptor,
            xRequestIdInterceptor,
            unauthorizedExceptionInterceptor,
        )
    }
}

/**
 * Builds a Retrofit client for [baseUrl] with the network timeouts, the given interceptors in order
 * and a JSON converter that skips unknown keys.
 */
internal inline fun <reified T> createApi(baseUrl: String, vararg interceptors: Interceptor): T {
    // Every client gets the same three NetworkConstants timeouts, read as seconds. The vararg
    // interceptors are added as application interceptors in the order given; with none passed, the
    // client carries no interceptor.
    val client = OkHttpClient.Builder()
        .connectTimeout(NetworkConstants.CONNECT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(NetworkConstants.READ_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(NetworkConstants.WRITE_TIMEOUT, TimeUnit.SECONDS)
        .apply { interceptors.forEach { addInterceptor(it) } }
        .build()
    // Retrofit rejects a base URL whose path does not end in a slash, so a bad property value
    // fails here with IllegalArgumentException. Relative paths such as city resolve against it.
    // The JSON converter skips keys the response classes do not declare instead of failing on
    // them. Because T is reified, callers name the interface only through the return type, and
    // create throws if T is not an interface.
    return Retrofit.Builder()
        .client(client)
        .baseUrl(baseUrl)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)
}
