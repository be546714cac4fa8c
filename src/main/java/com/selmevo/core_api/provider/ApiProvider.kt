/*
 * Declares the operations a backend client must offer: SMS sign-in, profile and points, address
 * lookup and saved addresses, cities, restaurants and menu, promo and order checks, order creation
 * and tracking, feedback, and payment links. Every member except getAppName is a suspend function,
 * so it must be called from a coroutine or another suspend function. Each of those wraps its
 * payload in the project's Result type. Many calls are keyed by a cityGuid, and the menu-style
 * calls also take a lang.
 */
package com.selmevo.core_api.provider

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.app_config.AppConfig
import com.selmevo.core_api.models.categories.Category
import com.selmevo.core_api.models.city.CityMap
import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_api.models.faq.QuestionCoreModel
import com.selmevo.core_api.models.feedback.FeedbackUploaded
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
import java.io.File

interface ApiProvider {
    /**
     * The only member that does not suspend, so it can be called outside a coroutine.
     */
    fun getAppName(): String
    /**
     * The payload here is an Int, not a profile. The Profile comes from checkSmsCode, which takes
     * the same phone plus the code.
     */
    suspend fun requestSmsCode(phone: String, captchaToken: String): Result<Int>
    suspend fun checkSmsCode(code: String, phone: String): Result<Profile>
    suspend fun getApplicationConfiguration(): Result<AppConfig>
    suspend fun getProfile(): Result<Profile>
    suspend fun getProfilePoints(): Result<Int>
    /**
     * Takes a whole Profile rather than only the changed fields, and returns a Profile from the
     * response.
     */
    suspend fun updateProfile(updateProfile: Profile): Result<Profile>
    suspend fun deleteProfile(): Result<Unit>
    /**
     * This call and the next two share one result shape, a list of Address. Callers can treat
     * coordinate, autocomplete and structured-field searches alike. The type also allows an empty
     * list.
     */
    suspend fun getAddressByCoordinates(lat: Double, lng: Double): Result<List<Address>>
    suspend fun getAddressByAutocomplete(query: String): Result<List<Address>>
    suspend fun checkAddress(city: String, street: String, house: String, block: String): Result<List<Address>>
    suspend fun getDeliveryInfoByCoordinates(lat: Double, lng: Double): Result<DeliveryInfo>
    suspend fun getCities(): Result<List<CityMap>>
    /**
     * Unlike getCities, the payload is nullable, so a successful Result can still carry no city.
     * getRestaurant, getStopList, createOrder and getEmergencyMessage follow the same pattern.
     */
    suspend fun getCityInfo(cityGuid: String): Result<CityMap?>
    suspend fun getProducts(cityGuid: String, lang: String): Result<List<Product>>
    suspend fun getRestaurant(cityGuid: String, restaurantGuid: String): Result<RestaurantDomain?>
    suspend fun getRestaurants(cityGuid: String): Result<List<RestaurantDomain>>
    suspend fun getRestaurantCookingTime(restaurantGuid: String): Result<Int?>
    suspend fun getSearchProduct(query: String, cityGuid: String): Result<List<SearchProduct>>
    suspend fun getPaymentTypes(cityGuid: String, lang: String): Result<List<PaymentType>>
    suspend fun getMyAddressesFromProfile(): Result<List<AddressDetails>>
    /**
     * This mutation and the next two return the same list type as getMyAddressesFromProfile.
     * Callers can replace their saved list from the response instead of fetching it again.
     */
    suspend fun addAddressToProfile(address: AddressDetails): Result<List<AddressDetails>>
    suspend fun setActiveAddress(guid: String): Result<List<AddressDetails>>
    suspend fun deleteAddress(guid: String): Result<List<AddressDetails>>
    suspend fun checkPromo(cityGuid: String, createPromoDto: PromoDto): Result<PromoCheckResult>
    suspend fun getStopList(cityGuid: String, restaurantGuid: String): Result<StopList?>
    /**
     * checkOrder and createOrder take the same cityGuid and CreateOrderDto. This lets one built
     * DTO be checked first and then submitted unchanged.
     */
    suspend fun checkOrder(cityGuid: String, createOrderDto: CreateOrderDto): Result<OrderCheckResult>
    suspend fun createOrder(cityGuid: String, createOrderDto: CreateOrderDto): Result<Order?>
    suspend fun getCategories(cityGuid: String, lang: String): Result<List<Category>>
    suspend fun getInfoMessage(cityGuid: String): Result<List<AddressInfoMessage>>
    suspend fun getEmergencyMessage(cityGuid: String): Result<EmergencyMessage?>
    suspend fun getStories(cityGuid: String): Result<List<StoryCoreModel>>
    /**
     * The list elements themselves are nullable, so callers must handle null entries as well as an
     * empty list. getOrderData, getActiveOrders and getFaqData are typed the same way.
     */
    suspend fun getOrderHistory(cityGuid: String): Result<List<OrderHistoryCoreModel?>>
    suspend fun getHistoryPoints(): Result<List<PointsHistory>>
    suspend fun getOrderData(guid: String, cityGuid: String): Result<List<OrderCardCoreModel?>>
    suspend fun getActiveOrders(): Result<List<OrderHistoryCoreModel?>>
    suspend fun getOrderStatus(orderGuid: String): Result<StatusType?>
    suspend fun getFaqData(): Result<List<QuestionCoreModel?>>
    /**
     * The signature puts no range on rating. imageUrls is a plain list of strings, separate from
     * the FeedbackUploaded type returned by uploadPhoto.
     */
    suspend fun sendFeedback(orderGuid: String, imageUrls: List<String>, comment: String, rating: Int): Result<Unit>
    suspend fun uploadPhoto(file: File, fileType: String): Result<FeedbackUploaded>
    suspend fun postLogout(): Result<Unit>
    suspend fun sendNotificationToken(token: String): Result<Unit>
    suspend fun getCourierLocation(orderGuid: String): Result<CourierLocationModel?>
    /**
     * Price, email and description are nullable, so callers may pass null for them.
     * getSbpPaymentUrl takes the same parameters and differs only in the link type it returns.
     */
    suspend fun getOnlinePaymentUrl(
        cityGuid: String,
        orderGuid: String,
        orderPrice: Double?,
        userEmail: String?,
        description: String?
    ): Result<OnlinePaymentLink?>
    suspend fun getSbpPaymentUrl(
        cityGuid: String,
        orderGuid: String,
        orderPrice: Double?,
        userEmail: String?,
        description: String?
    ): Result<SbpPaymentLink?>
    /**
     * Both paymentId and orderNumber are strings. The payload is nullable, so a successful Result
     * may carry no state.
     */
    suspend fun checkSbpPaymentState(paymentId: String, orderNumber: String, cityGuid: String): Result<SbpPaymentState?>
}
