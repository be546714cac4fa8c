/*
 * Closed set of singleton payment outcomes, so a when over them can be exhaustive.
 */
package com.selmevo.feature_online_payment.model

sealed class OnlinePaymentResult {

    object Success : OnlinePaymentResult()
    object Error : OnlinePaymentResult()
    object HandleBack : OnlinePaymentResult()
    object RouteToSBP : OnlinePaymentResult()
    object RouteInside : OnlinePaymentResult()
}
