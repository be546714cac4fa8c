/*
 * Decodes order-history entries from the remote API's JSON and maps lists of them into two core
 * models: `toOrderHistoryDomain` builds the history list, and `toOrderCardDomain` builds the
 * fuller order card. Both mappers walk the responses in order and produce one model per entry.
 * Products go through the `Product` list mapper, and the order card's restaurant goes through the
 * nullable `RestaurantResponse` mapper. Missing data becomes null or a fixed default rather than
 * an error.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import com.selmevo.core.extensions.toLocalDateTimeByServerTimeZoneOrNull
import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_api.models.ordercard.OrderCardCoreModel
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_api.models.orderhistory.OrderHistoryCoreModel
import com.selmevo.core_api.models.orderhistory.OrderStatusPresentationType
import com.selmevo.core_api.models.orderhistory.ProductHistory
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.AddressDetailsResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.toDomain as toImageDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.PaymentTypeResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.toDomain as toPaymentDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.restaurantes.RestaurantResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a JSON object that omits any key still
 * decodes. Snake_case keys are bound through `SerialName`; the rest use the property name itself.
 */
@Serializable
internal data class OrderHistoryResponse(
    @SerialName("order_number")
    val orderNumber: String? = null,
    @SerialName("order_guid")
    val orderGuid: String? = null,
    @SerialName("date_created")
    val dateCreated: String? = null,
    @SerialName("date_waiting")
    val dateWaiting: String? = null,
    val price: Price? = null,
    @SerialName("is_call")
    val isCall: Boolean? = null,
    @SerialName("persons_count")
    val personsCount: Int? = null,
    val comment: String? = null,
    val discount: Discount? = null,
    val products: List<Product>? = null,
    val address: AddressDetailsResponse? = null,
    @SerialName("callcenter_phone")
    val callcenterPhone: String? = null,
    @SerialName("is_review")
    val isReview: Boolean? = null,
    val rating: RatingResponse? = null,
    val customer: Customer? = null,
    @SerialName("date_delivery")
    val dateDelivery: String? = null,
    val payment: PaymentTypeResponse? = null,
    @SerialName("status_code")
    val statusCode: String? = null,
    @SerialName("url_check")
    val urlCheck: String? = null,
    val restaurant: RestaurantResponse? = null,
    @SerialName("is_self_service")
    val isSelfService: Boolean? = null,
)

/**
 * The history model keeps most values nullable and passes the dates through as raw strings. Rating
 * takes only the service score, amount takes the final price, and the status code string is
 * resolved through `StatusType.getByName`.
 */
internal fun List<OrderHistoryResponse>.toOrderHistoryDomain(): List<OrderHistoryCoreModel> {
    /**
     * An empty input list gives an empty result; a null `isSelfService` becomes `false` for
     * `isPickup`.
     */
    return map {
        OrderHistoryCoreModel(
            guidOrder = it.orderGuid,
            number = it.orderNumber,
            rating = it.rating?.service,
            amount = it.price?.final,
            dateDelivery = it.dateDelivery,
            dateWaiting = it.dateWaiting,
            statusCode = StatusType.getByName(it.statusCode),
            products = it.products?.toDomain(),
            isPickup = (it.isSelfService ?: false)
        )
    }
}

/**
 * Missing fields get neutral defaults (empty string, 0, 0.0, false, empty list); the image is
 * the first one's mobile size.
 */
internal fun List<Product>.toDomain(): List<ProductHistory> =
    map { product ->
        ProductHistory(
            productGuid = product.productGuid.orEmpty(),
            title = product.title.orEmpty(),
            quant = product.quant ?: 0,
            price = product.price ?: 0.0,
            sum = product.sum ?: 0.0,
            error = product.error.orEmpty(),
            image = product.getMobileImage(),
            enabled = product.enabled ?: false,
            toppings = product.toppings?.toDomain() ?: listOf()
        )
    }

/**
 * This extends a nullable receiver, so a missing restaurant still yields a `RestaurantDomain` with
 * empty strings, a null image and null coordinates.
 */
internal fun RestaurantResponse?.toDomain(): RestaurantDomain =
    RestaurantDomain(
        address = this?.address.orEmpty(),
        cords = if (this?.cords?.firstOrNull() != null && this.cords.lastOrNull() != null) {
            // The first element is the latitude and the last is the longitude, so a one-element
            // list such as [55.7] gives 55.7 for both. The check above rules out null ends before
            // the `!!`.
            Coordinate(
                latitude = this.cords.firstOrNull()!!,
                longitude = this.cords.lastOrNull()!!
            )
        } else {
            // This branch is taken when `cords` is null, is empty, or has a null first or last
            // element.
            null
        },
        description = this?.description.orEmpty(),
        image = this?.image?.toImageDomain(),
        restaurantGuid = this?.restaurantGuid.orEmpty(),
        title = this?.title.orEmpty(),
        workingTime = this?.workingTime.orEmpty()
    )


/**
 * Unlike the history mapper, this parses the delivery and waiting strings through the
 * server-time-zone extension and spreads the address out into separate fields. Latitude and
 * longitude come from address coordinates at indexes 0 and 1, and `getOrNull` gives null when the
 * list is shorter. All money fields fall back to 0.0, `isReview` falls back to `true`, and
 * `isPickup` falls back to `false`.
 */
internal fun List<OrderHistoryResponse>.toOrderCardDomain(): List<OrderCardCoreModel> {
    return this.map {
        // A missing guid becomes an empty string, and a missing product list becomes an empty
        // list. The status is resolved through `OrderStatusPresentationType` rather than
        // `StatusType`.
        OrderCardCoreModel(
            guid = it.orderGuid.orEmpty(),
            status = OrderStatusPresentationType.getByName(it.statusCode),
            deliveryTime = it.dateDelivery?.toLocalDateTimeByServerTimeZoneOrNull(),
            waitingTime = it.dateWaiting?.toLocalDateTimeByServerTimeZoneOrNull(),
            latitude = it.address?.coordinates?.getOrNull(0),
            longitude = it.address?.coordinates?.getOrNull(1),
            city = it.address?.city,
            street = it.address?.street,
            house = it.address?.house,
            block = it.address?.block,
            floor = it.address?.floor,
            apartment = it.address?.apartment,
            entrance = it.address?.entrance,
            intercom = it.address?.intercom,
            products = it.products?.toProductCardCoreModel() ?: listOf(),
            costOfMeals = it.price?.full ?: 0.0,
            dinnerDiscount = it.price?.discount ?: 0.0,
            pointsDiscount = it.price?.points ?: 0.0,
            amountBill = it.price?.final ?: 0.0,
            changeBill = it.price?.change ?: 0.0,
            deliveryFee = it.price?.delivery ?: 0.0,
            supportPhone = it.callcenterPhone,
            isReview = it.isReview ?: true,
            paymentType = it.payment?.toPaymentDomain(),
            urlCheck = it.urlCheck,
            isPickup = it.isSelfService ?: false,
            restaurant = it.restaurant.toDomain()
        )
    }
}
