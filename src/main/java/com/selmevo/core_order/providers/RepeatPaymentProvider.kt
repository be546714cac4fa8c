/*
 * Declares a repeat-payment call keyed by order guid, an OrderCreateResult flow and a setter
 * taking an OrderCreateResult.
 */
package com.selmevo.core_order.providers

import com.selmevo.core_order.models.OrderCreateResult
import kotlinx.coroutines.flow.Flow

interface RepeatPaymentProvider {
    val orderRepeatToPayFlow: Flow<OrderCreateResult>
    suspend fun repeatToPay(orderGuid: String)
    suspend fun setOrderState(orderCreateResult: OrderCreateResult)
}
