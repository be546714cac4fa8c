/*
 * Defines a closed set of order failures that can be thrown as Throwable. Singleton objects mark
 * failures that carry no data. Data classes carry an optional message or cause, so a when over the
 * subtypes can be exhaustive.
 */
package com.selmevo.core_order.exception

sealed class OrderException : Throwable() {

    object InternetException : OrderException()

    object HandleBack : OrderException()

    object EmptyOrder : OrderException()

    object InvalidOrderTime : OrderException()

    object EmptyPaymentType : OrderException()

    object InvalidBankPayment : OrderException()

    object EmptyProfile : OrderException()

    object EmptyCart : OrderException()

    object FailedToCreateOnlinePaymentLink : OrderException()

    data class FailedOnlinePayment(val errorMessage: String? = null) : OrderException()

    data class ServerException(val throwable: Throwable?) : OrderException()

    data class OrderCreationError(val errorMessage: String? = null) : OrderException()

    data class InvalidSelectedTime(val errorMessage: String? = null) : OrderException()

    /**
     * Overrides Throwable.message, so code that reads message generically gets this text, unlike
     * the errorMessage field in sibling classes.
     */
    data class StopListException(override val message: String?) : OrderException()

    data class PromoCodeException(override val message: String?) : OrderException()

    object EmptyDeliveryAddress : OrderException()

    object EmptyCashChange : OrderException()

}
