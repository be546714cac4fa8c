/*
 * Defines a closed set of throwable promo code failures, in which only ServerException carries
 * data: a nullable error message.
 */
package com.selmevo.core_order.exception

sealed class PromoException : Throwable() {

    object AuthException : PromoException()

    object EmptyCart : PromoException()

    object InvalidPromo : PromoException()

    object EmptyDeliveryAddress : PromoException()

    object EmptyPaymentType : PromoException()

    data class ServerException(val errorMessage: String?) : PromoException()

}
