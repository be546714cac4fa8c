/*
 * Exposes repeat-payment operations by forwarding every call and the result flow to a
 * RepeatPaymentFeature obtained from Koin.
 */
package com.selmevo.core_order_impl

import com.selmevo.core_order.models.OrderCreateResult
import com.selmevo.core_order.providers.RepeatPaymentProvider
import com.selmevo.core_order_impl.internal.RepeatPaymentFeature
import kotlinx.coroutines.flow.Flow
import org.koin.java.KoinJavaComponent

internal class RepeatPaymentProviderImpl : RepeatPaymentProvider {

    private val repeatPaymentFeature: RepeatPaymentFeature by KoinJavaComponent.inject(RepeatPaymentFeature::class.java)

    /**
     * Reading the feature here resolves the lazy Koin injection during construction, so
     * RepeatPaymentFeature must be registered before this class is created.
     */
    override val orderRepeatToPayFlow: Flow<OrderCreateResult> = repeatPaymentFeature.orderRepeatToPayFlow

    override suspend fun repeatToPay(orderGuid: String) =
        repeatPaymentFeature.repeatToPay(orderGuid).let {
            repeatPaymentFeature.setOrderState(it)
        }

    override suspend fun setOrderState(orderCreateResult: OrderCreateResult) =
        repeatPaymentFeature.setOrderState(orderCreateResult)
}
