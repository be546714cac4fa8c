package com.selmevo.core_api_yami.internal.datasources

import com.selmevo.core_api.exceptions.CustomServerException
import com.selmevo.core_api.exceptions.NetworkException
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.app_config.AppConfig
import com.selmevo.core_api.models.categories.Category
import com.selmevo.core_api.models.city.CityMap
import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_api.models.faq.QuestionCoreModel
import com.selmevo.core_api.models.feedback.FeedbackUploaded
import com.selmevo.core_api.models.firstOrError
import com.selmevo.core_api.models.geo.Address
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.core_api.models.geo.DeliveryInfo
import com.selmevo.core_api.models.messages.AddressInfoMessage
import com.selmevo.core_api.models.messages.EmergencyMessage
import com.selmevo.core_api.models.order.CreateOrderDto
import com.selmevo.core_api.models.order.Order
import com.selmevo.core_api.models.order.OrderCheckResult
import com.selmevo.core_api.models.ordercard.OrderCardCoreModel
import com.selmevo.core_api.models.ordercard.courier.CourierLocationModel
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_api.models.orderhistory.OrderHistoryCoreModel
import com.selmevo.core_api.models.payments.OnlinePaymentLink
import com.selmevo.core_api.models.payments.PaymentType
import com.selmevo.core_api.models.payments.SbpPaymentLink
import com.selmevo.core_api.models.payments.SbpPaymentState
import com.selmevo.core_api.models.product.Product
import com.selmevo.core_api.models.product.StopList
import com.selmevo.core_api.models.products.SearchProduct
import com.selmevo.core_api.models.profile.PointsHistory
import com.selmevo.core_api.models.profile.Profile
import com.selmevo.core_api.models.promo.PromoCheckResult
import com.selmevo.core_api.models.promo.PromoDto
import com.selmevo.core_api.models.stories.StoryCoreModel
import com.selmevo.core_api_yami.internal.remoteapi.events.EventsApi
import com.selmevo.core_api_yami.internal.remoteapi.events.responses.ProfileBonusResponse
import com.selmevo.core_api_yami.internal.remoteapi.events.responses.order_status.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.events.responses.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.review.ReviewsApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.YamiApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.AddAddressRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.auth.AuthRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.auth.SmsCodeRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.city.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.feedback.FeedbackRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.feedback.RatingRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.notification.NotificationTokenRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.order.toRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.profile.toRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.promo.toRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.YamiApiResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.app_config.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.category.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.faq.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.feedback.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.toDomainDetails
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.toResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.messages.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory.toOrderCardDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory.toOrderHistoryDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.OnlinePaymentLinkRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.points.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product.toDomain as toProductDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.products.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.profile.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.restaurantes.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.stories.toStoryCoreModel
import java.io.EOFException
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.MultipartBody
import retrofit2.HttpException

/**
 * Reads data from three clients: YamiApi for most endpoints, EventsApi for order status, courier
 * location and bonus points, and ReviewsApi for photo uploads.
 */
internal class NetworkDataSource(
    private val api: YamiApi,
    private val eventsApi: EventsApi,
    private val reviewApi: ReviewsApi,
) {
    /**
     * Unknown keys are ignored, so an error body that carries extra fields beyond message and
     * error still decodes in errorData.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }


    /**
     * The endpoint returns a collection even for a single city guid, and only its first element is
     * converted.
     */
    suspend fun getCity(cityGuid: String): Result<CityMap> = apiResult {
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

    /**
     * As with getCity, the coordinates yield a collection, and only the first entry is turned into
     * DeliveryInfo.
     */
    suspend fun getDeliveryInfo(
        lat: Double,
        lng: Double,
    ): Result<DeliveryInfo> = apiResult {
        api.getDeliveryInfoByCoordinates(lat, lng)
    }.map {
        it.first().toDomain()
    }

    /**
     * All four address parts are forwarded unchanged, and the returned collection is mapped to
     * domain Address objects.
     */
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
            api.postAddress(request = AddAddressRequest(address.toResponse()))
        }.map { it.toDomainDetails() }

    suspend fun getApplicationConfiguration(): Result<AppConfig> {
        // The API returns a list; only its first entry is used
        return apiResult { api.getApplicationConfiguration() }.map { it.first().toDomain() }
    }

    suspend fun getAddressByAutocomplete(query: String): Result<List<Address>> {
        return apiResult { api.getAddressByAutocomplete(query) }.map { it.toDomain() }
    }

    suspend fun getCategories(cityGuid: String, lang: String): Result<List<Category>> {
        return apiResult { api.getCategories(cityGuid, lang) }.map { it.toDomain() }
    }

    /**
     * The wrapper takes query first, but the API call receives cityGuid first, so the argument
     * order differs between the two.
     */
    suspend fun getSearchProducts(query: String, cityGuid: String): Result<List<SearchProduct>> {
        return apiResult { api.getSearchProducts(cityGuid, query) }.map { it.toDomain() }
    }

    suspend fun getFaqData(): Result<List<QuestionCoreModel>> {
        return apiResult { api.getFaqData() }.map { it.toDomain() }
    }

    suspend fun getRestaurants(cityGuid: String): Result<List<RestaurantDomain>> {
        return apiResult { api.getRestaurants(cityGuid) }.map { it.toDomain() }
    }

    /**
     * The first element is taken with firstOrError and not with a bare first(), unlike getCity.
     */
    suspend fun getRestaurant(cityGuid: String, restaurantGuid: String): Result<RestaurantDomain> =
        apiResult { api.getRestaurant(cityGuid, restaurantGuid) }.firstOrError { it.toDomain() }

    /**
     * A response without cookingTime becomes 0, so callers always receive an Int on success.
     */
    suspend fun getRestaurantCookingTime(restaurantGuid: String): Result<Int> =
        apiResult { api.getRestaurantTime(restaurantGuid) }
            .map { it.cookingTime ?: 0 }

    suspend fun getProducts(cityGuid: String, lang: String): Result<List<Product>> =
        apiResult { api.getProducts(cityGuid, lang) }.map { it.toProductDomain() }

    /**
     * Missing fields are replaced with empty lists. For example, a response with productGuids set
     * and no hidden block gives StopList(productGuids, emptyList()).
     */
    suspend fun getStopList(cityGuid: String, restaurantGuid: String): Result<StopList> =
        apiResult { api.getStopList(cityGuid, restaurantGuid) }
            .map { dto ->
                StopList(
                    dto.productGuids ?: emptyList(),
                    dto.hidden?.products ?: emptyList()
                )
            }

    suspend fun getOrderHistory(cityGuid: String): Result<List<OrderHistoryCoreModel>> =
        apiResult { api.getOrderHistory(cityGuid) }.map { it.toOrderHistoryDomain() }

    /**
     * The call passes cityGuid before the order guid, which is the reverse of this method's own
     * parameter order.
     */
    suspend fun getOrderData(guid: String, cityGuid: String): Result<List<OrderCardCoreModel>> =
        apiResult { api.getOrderData(cityGuid, guid) }.map { it.toOrderCardDomain() }

    /**
     * Order status and courier location are read from the events client, not from the main API.
     */
    suspend fun getOrderStatus(orderGuid: String): Result<StatusType> =
        apiResult { eventsApi.getOrderStatus(orderGuid = orderGuid) }
            .map { it.toDomain() }

    suspend fun getCourierLocation(orderGuid: String): Result<CourierLocationModel> =
        apiResult { eventsApi.getCourierLocation(orderGuid = orderGuid) }
            .map { it.toDomain() }

    suspend fun getActiveOrders(): Result<List<OrderHistoryCoreModel>> =
        apiResult { api.getActiveOrders() }
            .map { it.toOrderHistoryDomain() }

    suspend fun getPaymentTypes(cityGuid: String, lang: String): Result<List<PaymentType>> =
        apiResult {
            api.getPaymentTypes(cityGuid, lang)
        }.map {
            it.toDomain()
        }

    /**
     * The order is validated elsewhere by checkOrder with the same CreateOrderDto conversion. Here
     * it is actually posted, and only the first element of the response is used.
     */
    suspend fun createOrder(cityGuid: String, createObject: CreateOrderDto): Result<Order> =
        apiResult {
            api.postOrder(cityGuid, createObject.toRequest())
        }.map { orderResponseList ->
            val orderResponse = orderResponseList.first()
            // Missing guid and number become empty strings, and a missing final price stays null.
            // An absent statusCode falls back to StatusType.UNCONFIRMED, and a missing
            // self-service flag means delivery (isPickUp false).
            Order(
                guid = orderResponse.orderGuid.orEmpty(),
                number = orderResponse.orderNumber.orEmpty(),
                orderPrice = orderResponse.price?.final,
                creationDate = orderResponse.dateCreated?.let {
                    // Each date is parsed separately, so a string that LocalDateTime.parse rejects
                    // nulls only that date and does not fail the whole order.
                    try { LocalDateTime.parse(it) } catch (e: Exception) { null }
                },
                deliveryDate = orderResponse.dateDelivery?.let {
                    try { LocalDateTime.parse(it) } catch (e: Exception) { null }
                },
                waitingDate = orderResponse.dateWaiting?.let {
                    try { LocalDateTime.parse(it) } catch (e: Exception) { null }
                },
                orderStatus = orderResponse.statusCode?.let { StatusType.getByName(it) } ?: StatusType.UNCONFIRMED,
                isPickUp = orderResponse.isSelfService ?: false,
            )
        }

    suspend fun getOnlinePaymentLink(
        cityGuid: String?,
        orderGuid: String?,
        orderPrice: Double?,
        userEmail: String?,
        description: String?
    ): Result<OnlinePaymentLink> {
        // The constructor takes description, email, order guid and price in that order, while
        // cityGuid is sent as a separate argument to the endpoint.
        val body = OnlinePaymentLinkRequest(description, userEmail, orderGuid, orderPrice)
        return apiResult { api.getOnlinePaymentUrl(cityGuid, body) }.map {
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
        val body = OnlinePaymentLinkRequest(description, userEmail, orderGuid, orderPrice)
        // Builds the same request body as the online card link but sends it to the SBP endpoint.
        // Besides the URL, the result carries the payment id and order number from the response.
        return apiResult { api.getSbpPaymentUrl(cityGuid, body) }.map {
            SbpPaymentLink(
                paymentUrl = it.url!!,
                id = it.id!!,
                orderNumber = it.orderNumber!!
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
            with(ProfileBonusResponse) { it.toDomain() }
        }
    }

    suspend fun getPointsHistory(): Result<List<PointsHistory>> {
        return apiResult {
            api.getPointsHistory()
        }.map {
            it.toDomain()
        }
    }

    suspend fun requestSmsCode(phone: String, token: String): Result<Int> {
        // Uses apiAuthResult, so on success the caller gets the envelope's resultCode and not any
        // data payload.
        return apiAuthResult {
            api.postAuthByPhone(AuthRequest(phone, recaptchaResponseV2 = token))
        }
    }

    suspend fun checkSmsCode(
        code: String,
        phone: String
    ): Result<Profile> =
        apiResult { api.postSmsCode(SmsCodeRequest(code, phone)) }
            .map { it.toDomain() }

    /**
     * There is no map step. A successful envelope without data gives Result.Empty, not Success,
     * through apiResult's second branch.
     */
    suspend fun postLogout(): Result<Unit> =
        apiResult { api.postLogout() }



    suspend fun updateProfile(profile: Profile): Result<Profile> =
        apiResult { api.updateProfile(profile.toRequest()) }
            .map { it.toDomain() }

    suspend fun getProfile(): Result<Profile> =
        apiResult { api.getProfile() }
            .map { it.toDomain() }

    /**
     * Like postLogout, a successful reply with no data comes back as Result.Empty.
     */
    suspend fun deleteProfile(): Result<Unit> =
        apiResult { api.deleteProfile() }



    suspend fun sendNotificationToken(
        token: String
    ): Result<Unit> =
        apiResult { api.sendNotificationToken(NotificationTokenRequest(token)) }

    suspend fun getInfoMessage(
        cityGuid : String
    ): Result<List<AddressInfoMessage>> =
        apiResult { api.getMessageInfo(
            cityGuid
        ) }
            .map { it.toDomain() }

    suspend fun getEmergencyMessage(
        cityGuid : String
    ): Result<EmergencyMessage> =
        apiResult { api.getMessageEmergency(
            cityGuid
        ) }
            .map { it.toDomain() }

    suspend fun checkOrder(cityGuid: String, createOrderDto: CreateOrderDto): Result<OrderCheckResult> {
        return apiResult { api.checkOrder(cityGuid, createOrderDto.toRequest()) }
            .map { orderCheckList -> orderCheckList.first().toDomain() }
    }

    suspend fun checkPromo(cityGuid: String, createPromoDto: PromoDto): Result<PromoCheckResult> {
        return apiResult { api.checkPromo(cityGuid, createPromoDto.toRequest()) }
            .map { promoChecks -> promoChecks.first().toDomain() }
    }

    /**
     * Reuses the full profile endpoint and keeps only its address list. A profile without
     * addresses gives an empty list, not Empty.
     */
    suspend fun getMyAddressesFromProfile(): Result<List<AddressDetails>> = apiResult { api.getProfile() }.map {
        it.addresses?.toDomainDetails() ?: emptyList()
    }

    /**
     * The server replies with the full address collection after the change, so callers can refresh
     * the list without another request.
     */
    suspend fun setActiveAddress(guid: String): Result<List<AddressDetails>> =
        apiResult { api.setActiveAddress(guid) }.map { it.toDomainDetails() }

    suspend fun deleteAddress(guid: String): Result<List<AddressDetails>> =
        apiResult { api.deleteAddress(guid) }.map { it.toDomainDetails() }

    suspend fun sendFeedback(
        orderGuid: String,
        imageUrls: List<String>,
        comment: String?,
        rating: Int,
    ): Result<Unit> {
        // A null comment is sent as an empty string, and the integer rating is wrapped in
        // RatingRequest as the request shape needs.
        val requestBody = FeedbackRequest(imageUrls, comment.orEmpty(), RatingRequest(rating))
        return apiResult { api.sendFeedback(orderGuid, requestBody) }
    }

    /**
     * The photo goes to the reviews client as a multipart part, and the reply is mapped to
     * FeedbackUploaded.
     */
    suspend fun uploadPhoto(file: MultipartBody.Part): Result<FeedbackUploaded> {
        return apiResult { reviewApi.uploadPhoto(file) }.map { it.toDomain() }
    }

    suspend fun checkSbpPaymentState(
        paymentId: String,
        orderNumber: String,
        cityGuid: String
    ): Result<SbpPaymentState> {
        // The payment id, order number and city guid are forwarded in the same order the method
        // receives them.
        return apiResult {
            api.checkSbpPaymentState(paymentId, orderNumber, cityGuid)
        }.map { it.toDomain() }
    }

    /**
     * Turns any thrown exception except cancellation into Result.Error, so callers never see a
     * throw from these API calls other than cancellation.
     */
    private suspend fun <T> apiResult(
        apiCall: suspend () -> YamiApiResponse<T>
    ): Result<T> {
        // The envelope is classified in order. If isNotError is true and data is present, the
        // result is Success(data). If isNotError is true and data is null, the result is Empty.
        // Otherwise the result is Error with the server message and an error string that becomes
        // empty when null. For example, isNotError false with error null gives
        // CustomServerException(message, "").
        return handleApiCall(apiCall) { response ->
            when {
                response.isNotError && response.data != null -> Result.Success(response.data)
                response.isNotError && response.data == null -> Result.Empty
                else -> Result.Error(
                    CustomServerException(
                        response.message,
                        response.error.orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Unlike apiResult, this ignores data entirely. A non-error envelope always becomes
     * Success(resultCode), even when data is null, and a server-side error is wrapped the same way
     * as in apiResult.
     */
    private suspend fun <T> apiAuthResult(
        apiCall: suspend () -> YamiApiResponse<T>
    ): Result<Int> {
        return handleApiCall(apiCall) { response ->
            if (response.isNotError) {
                Result.Success(response.resultCode)
            } else {
                Result.Error(
                    CustomServerException(
                        response.message,
                        response.error.orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Shared by both wrappers. The caller's handleResponse decides how a decoded envelope maps to
     * a Result, while this method only translates thrown exceptions.
     */
    private suspend fun <T, R> handleApiCall(
        apiCall: suspend () -> YamiApiResponse<T>,
        handleResponse: (YamiApiResponse<T>) -> Result<R>
    ): Result<R> {
        // Both the call and the response handling run inside the try, so an exception thrown while
        // classifying the envelope also becomes Result.Error.
        return try {
            val response = apiCall()
            handleResponse(response)
        } catch (e: Throwable) {
            // CancellationException is rethrown first so coroutine cancellation still reaches the
            // caller. The socket, EOF and IO cases all collapse into the single NetworkException
            // object. An HttpException, which is not an IOException, gets its body decoded
            // instead, and anything else is returned as Error carrying the original exception.
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException,
                is SocketException,
                is EOFException,
                is IOException -> Result.Error(NetworkException)
                is HttpException -> {
                    // An error body that cannot be decoded gives null here, and the result then
                    // becomes CustomServerException with a null message and an empty error.
                    val errorData = e.errorData()
                    Result.Error(
                        CustomServerException(
                            errorData?.message,
                            errorData?.error.orEmpty()
                        )
                    )
                }
                else -> Result.Error(e)
            }
        }
    }

    /**
     * Reads the HTTP error body as a string. A missing response or body becomes an empty string,
     * which cannot decode and so falls through to null. Any decoding failure is caught and gives
     * null rather than propagating.
     */
    private fun HttpException.errorData(): ErrorData? {
        val errorStr = this.response()?.errorBody()?.string() ?: ""
        return try {
            // Both fields are required, so a body missing either one fails to decode and returns
            // null. The caller then builds CustomServerException with a null message and an empty
            // error.
            ErrorData(json.decodeFromString<HttpExceptionMessage>(errorStr).message,
                json.decodeFromString<HttpExceptionMessage>(errorStr).error)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * This is the expected shape of an HTTP error body. Both properties are non-null and have no
     * defaults, so each must be present for decoding to succeed.
     */
    @Serializable
    private data class HttpExceptionMessage(
        val message: String,
        val error: String
    )
}
