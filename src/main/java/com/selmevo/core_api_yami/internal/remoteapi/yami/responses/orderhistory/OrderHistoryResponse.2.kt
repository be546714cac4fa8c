package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import com.selmevo.core.extensions.toLocalDateTimeByServerTimeZoneOrNull
import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_api.models.ordercard.OrderCardCoreModel
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_api.models.orderhistory.OrderHistoryCoreModel
import com.selmevo.core_api.models.orderhistory.OrderStatusPresentationType
import com.selmevo.core_api.models.orderhistory.ProductHistory
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.toDomain as toImageDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.toDomain as toPaymentDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.restaurantes.RestaurantResponse

/**
 * Dates pass through unparsed and missing fields stay null, except isSelfService, which defaults
 * to false.
 */
fun List<OrderHistoryResponse>.toOrderHistoryDomain(): List<OrderHistoryCoreModel> {
    return map {
        OrderHistoryCoreModel(
            orderGuid = it.orderGuid,
            orderId = it.orderNumber,
            locPoint = it.rating?.service,
            price = it.price?.final,
            timeOfDelivery = it.dateDelivery,
            timeOfWaiting = it.dateWaiting,
            statusType = StatusType.getByName(it.statusCode),
            products = it.products?.toDomain(),
            isSelfService = (it.isSelfService ?: false)
        )
    }
}

/**
 * Missing fields get neutral defaults (empty string, 0, 0.0, false, empty list); only mobileImage
 * stays nullable.
 */
fun List<Product>.toDomain(): List<ProductHistory> =
    map { product ->
        ProductHistory(
            productGuid = product.productGuid.orEmpty(),
            productTitle = product.title.orEmpty(),
            quant = product.quant ?: 0,
            price = product.price ?: 0.0,
            sum = product.sum ?: 0.0,
            error = product.error.orEmpty(),
            mobileImage = product.mobileImage,
            enabled = product.enabled ?: false,
            toppings = product.toppings?.toDomain() ?: listOf()
        )
    }

/**
 * The receiver may be null; a null restaurant still maps to a RestaurantDomain with empty strings
 * and null cords and image. Latitude is the first element of cords and longitude the last, so a
 * one-element list uses the same value for both, and any middle elements are ignored.
 */
fun RestaurantResponse?.toDomain(): RestaurantDomain =
    RestaurantDomain(
        address = this?.address.orEmpty(),
        cords = if (this?.cords?.firstOrNull() != null && this.cords.lastOrNull() != null) {
            // The !! calls hold because the condition above already checked both ends for null.
            Coordinate(
                latitude = this.cords.firstOrNull()!!,
                longitude = this.cords.lastOrNull()!!
            )
        } else {
            null
        },
        description = this?.description.orEmpty(),
        image = this?.image?.toImageDomain(),
        restaurantGuid = this?.restaurantGuid.orEmpty(),
        title = this?.title.orEmpty(),
        workingTime = this?.workingTime.orEmpty()
    )


/**
 * Unlike toOrderHistoryDomain, dates are parsed in the server time zone and missing amounts become
 * 0.0. A missing isReview counts as reviewed. Coordinates index 0 is latitude and index 1 is
 * longitude; a shorter list leaves them null.
 */
fun List<OrderHistoryResponse>.toOrderCardDomain(): List<OrderCardCoreModel> {
    return this.map {
        OrderCardCoreModel(
            orderId = it.orderGuid.orEmpty(),
            statusCode = OrderStatusPresentationType.getByName(it.statusCode),
            timeOfDelivery = it.dateDelivery?.toLocalDateTimeByServerTimeZoneOrNull(),
            timeOfWaiting = it.dateWaiting?.toLocalDateTimeByServerTimeZoneOrNull(),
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
            totalAmount = it.price?.full ?: 0.0,
            discount = it.price?.discount ?: 0.0,
            points = it.price?.points ?: 0.0,
            finalPrice = it.price?.final ?: 0.0,
            giveToUser = it.price?.change ?: 0.0,
            deliveryCost = it.price?.delivery ?: 0.0,
            callcenterPhone = it.callcenterPhone,
            isReviewed = it.isReview ?: true,
            paymentType = it.payment?.toPaymentDomain(),
            orderStatusUrl = it.urlCheck,
            isSelfService = it.isSelfService ?: false,
            restaurant = it.restaurant.toDomain()
        )
    }
}
