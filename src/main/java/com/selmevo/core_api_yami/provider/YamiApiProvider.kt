/*
 * Implements ApiProvider by forwarding each call to a NetworkDataSource that Koin supplies.
 * Constructing the class first loads networkModule into the global Koin context, and the data
 * source is resolved lazily on the first call that touches it, so the module is registered before
 * any lookup. Most overrides are one-line delegations whose return types are inferred from
 * NetworkDataSource, so changing a signature there also changes the override here, and it must
 * still match ApiProvider. Two methods do work of their own: getAppName returns a constant, and
 * uploadPhoto wraps a local file into a multipart part before sending it.
 */
package com.selmevo.core_api_yami.provider

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.feedback.FeedbackUploaded
import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.core_api.models.order.CreateOrderDto
import com.selmevo.core_api.models.profile.Profile
import com.selmevo.core_api.models.promo.PromoDto
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_api_yami.internal.datasources.NetworkDataSource
import com.selmevo.core_api_yami.internal.di.networkModule
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent

class YamiApiProvider : ApiProvider {

    /**
     * Runs on every construction, so each new instance loads networkModule into the global Koin
     * context again; it must come before the first use of networkDataSource, or the lookup would
     * find no definition for NetworkDataSource.
     */
    init {
        loadKoinModules(networkModule)
    }

    /**
     * inject returns a Lazy, so the lookup happens on first access rather than during
     * construction. That delay is what lets the init block above register the module first.
     */
    private val networkDataSource: NetworkDataSource by KoinJavaComponent.inject(NetworkDataSource::class.java)

    /**
     * Returns a fixed literal and never calls the network, so callers always get the same value
     * from this provider.
     */
    override fun getAppName(): String = "5.1.0"

    /**
     * The delegations from here on pass their arguments straight through in the order received;
     * when the parameter names of both sides line up, a swapped pair of same-typed String
     * arguments would still compile.
     */
    override suspend fun getCityInfo(cityGuid: String) =
        networkDataSource.getCity(cityGuid)

    override suspend fun getCities() =
        networkDataSource.getCities()

    override suspend fun getRestaurants(cityGuid: String) =
        networkDataSource.getRestaurants(cityGuid)

    override suspend fun getRestaurant(cityGuid: String, restaurantGuid: String) =
        networkDataSource.getRestaurant(cityGuid, restaurantGuid)

    override suspend fun getRestaurantCookingTime(restaurantGuid: String) =
        networkDataSource.getRestaurantCookingTime(restaurantGuid)

    override suspend fun getApplicationConfiguration() =
        networkDataSource.getApplicationConfiguration()

    override suspend fun getAddressByCoordinates(lat: Double, lng: Double) =
        networkDataSource.getAddress(lat, lng)

    override suspend fun getDeliveryInfoByCoordinates(lat: Double, lng: Double) =
        networkDataSource.getDeliveryInfo(lat, lng)

    /**
     * The four address parts are forwarded separately, not joined; any empty part goes through
     * unchanged.
     */
    override suspend fun checkAddress(
        city: String,
        street: String,
        house: String,
        block: String
    ) = networkDataSource.checkAddress(city, street, house, block)

    override suspend fun getAddressByAutocomplete(query: String) =
        networkDataSource.getAddressByAutocomplete(query)

    override suspend fun addAddressToProfile(address: AddressDetails) =
        networkDataSource.addAddressToProfile(address)

    override suspend fun getCategories(cityGuid: String, lang: String) =
        networkDataSource.getCategories(cityGuid, lang)

    override suspend fun getProducts(cityGuid: String, lang: String) =
        networkDataSource.getProducts(cityGuid, lang)

    override suspend fun getStopList(cityGuid: String, restaurantGuid: String) =
        networkDataSource.getStopList(cityGuid, restaurantGuid)

    override suspend fun getSearchProduct(query: String, cityGuid: String) =
        networkDataSource.getSearchProducts(query, cityGuid)

    override suspend fun getFaqData() = networkDataSource.getFaqData()

    override suspend fun getOrderData(guid: String, cityGuid: String) =
        networkDataSource.getOrderData(guid, cityGuid)

    override suspend fun getCourierLocation(orderGuid: String) =
        networkDataSource.getCourierLocation(orderGuid)

    override suspend fun getOrderStatus(orderGuid: String) =
        networkDataSource.getOrderStatus(orderGuid)

    override suspend fun getStories(cityGuid: String) =
        networkDataSource.getStories(cityGuid)

    override suspend fun getOrderHistory(cityGuid: String) =
        networkDataSource.getOrderHistory(cityGuid)

    override suspend fun getActiveOrders() =
        networkDataSource.getActiveOrders()

    override suspend fun getPaymentTypes(cityGuid: String, lang: String) =
        networkDataSource.getPaymentTypes(cityGuid, lang)

    /**
     * createOrder and checkOrder further down take the same arguments and send the same
     * CreateOrderDto to different data source methods.
     */
    override suspend fun createOrder(
        cityGuid: String,
        createOrderDto: CreateOrderDto
    ) = networkDataSource.createOrder(cityGuid, createOrderDto)

    /**
     * The price, email and description may be null and are passed on as null; any default for them
     * has to come from NetworkDataSource.
     */
    override suspend fun getOnlinePaymentUrl(
        cityGuid: String,
        orderGuid: String,
        orderPrice: Double?,
        userEmail: String?,
        description: String?
    ) = networkDataSource.getOnlinePaymentLink(
        cityGuid,
        orderGuid,
        orderPrice,
        userEmail,
        description
    )

    /**
     * Takes the same five arguments as getOnlinePaymentUrl and hands them, in the same order, to
     * the data source's SBP method.
     */
    override suspend fun getSbpPaymentUrl(
        cityGuid: String,
        orderGuid: String,
        orderPrice: Double?,
        userEmail: String?,
        description: String?
    ) = networkDataSource.geSbpPaymentLink(
        cityGuid,
        orderGuid,
        orderPrice,
        userEmail,
        description
    )

    override suspend fun requestSmsCode(phone: String, captchaToken: String) =
        networkDataSource.requestSmsCode(phone, captchaToken)

    override suspend fun checkSmsCode(code: String, phone: String) =
        networkDataSource.checkSmsCode(code, phone)

    override suspend fun getProfilePoints() = networkDataSource.getProfileBonuses()

    override suspend fun getHistoryPoints() = networkDataSource.getPointsHistory()

    override suspend fun updateProfile(updateProfile: Profile) =
        networkDataSource.updateProfile(updateProfile)

    override suspend fun getProfile() = networkDataSource.getProfile()

    override suspend fun deleteProfile() = networkDataSource.deleteProfile()

    override suspend fun postLogout() = networkDataSource.postLogout()

    override suspend fun sendNotificationToken(token: String) =
        networkDataSource.sendNotificationToken(token)

    override suspend fun checkOrder(
        cityGuid: String,
        createOrderDto: CreateOrderDto
    ) = networkDataSource.checkOrder(cityGuid, createOrderDto)

    override suspend fun checkPromo(cityGuid: String, createPromoDto: PromoDto) =
        networkDataSource.checkPromo(cityGuid, createPromoDto)

    override suspend fun getMyAddressesFromProfile() =
        networkDataSource.getMyAddressesFromProfile()

    override suspend fun setActiveAddress(guid: String) =
        networkDataSource.setActiveAddress(guid)

    override suspend fun deleteAddress(guid: String) =
        networkDataSource.deleteAddress(guid)

    override suspend fun getInfoMessage(cityGuid: String) =
        networkDataSource.getInfoMessage(cityGuid)

    override suspend fun getEmergencyMessage(cityGuid: String) =
        networkDataSource.getEmergencyMessage(cityGuid)

    /**
     * Needs the payment id from the earlier SBP link request together with the order number and
     * city to query the payment state.
     */
    override suspend fun checkSbpPaymentState(
        paymentId: String,
        orderNumber: String,
        cityGuid: String
    ) = networkDataSource.checkSbpPaymentState(paymentId, orderNumber, cityGuid)

    /**
     * An empty type is sent as any image type. An unparsable type gives a null media type, but
     * asRequestBody still builds a body.
     */
    override suspend fun uploadPhoto(file: File, fileType: String): Result<FeedbackUploaded> {
        val type = if (fileType.isEmpty()) "image/*" else fileType
        val body = file.asRequestBody(type.toMediaTypeOrNull())
        // The part goes out under the form field name "myFile", with the file's own name as the
        // filename. OkHttp reads the file only when the request body is written, so the file must
        // still exist and be readable until the upload call finishes.
        val part = MultipartBody.Part.createFormData(
            "myFile",
            file.name,
            body
        )
        // The result wraps FeedbackUploaded; it is returned as it comes, without extra handling
        // here.
        return networkDataSource.uploadPhoto(part)
    }

    /**
     * The image URLs are forwarded as a list, in the order given, along with the rating as an
     * unchecked Int.
     */
    override suspend fun sendFeedback(
        orderGuid: String,
        imageUrls: List<String>,
        comment: String,
        rating: Int
    ) = networkDataSource.sendFeedback(
        orderGuid,
        imageUrls,
        comment,
        rating
    )

}
