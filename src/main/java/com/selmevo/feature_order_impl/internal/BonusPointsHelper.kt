/*
 * Turns the order provider's check-order state into user and maximum point counts, joins the
 * maximum with the order-points flow into a PointsModel, and passes point changes back to the
 * provider.
 */
package com.selmevo.feature_order_impl.internal

import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core_order.models.PointsModel
import com.selmevo.core_order.providers.OrderProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

internal class BonusPointsHelper(
    private val orderProvider: OrderProvider,
    val scope: CoroutineScope
) {

    val userPointsFlow: Flow<Int> = orderProvider
        .checkOrderState
        .map { existingData -> existingData.existingDataOrNull()?.pointsUser ?: 0 }

    val maxPointsAvailableFlow: Flow<Int> = orderProvider
        .checkOrderState
        .map { existingData -> existingData.existingDataOrNull()?.pointsMax ?: 0 }

    /**
     * Points are enabled only when the maximum is above zero. A state without data counts as zero,
     * which disables points but still passes on the points already used.
     */
    val commonPointsModelFlow: Flow<PointsModel> = combine(
        maxPointsAvailableFlow,
        orderProvider.orderPointsFlow
    ) { total, used -> PointsModel(isEnabled = total > 0, orderPoints = used) }

    fun setBonusPoints(value: Int) = orderProvider.setBonusPoints(value)
}
