/*
 * Immutable ordering screen state whose defaults describe an empty list that is not loading.
 */
package com.selmevo.feature_order_impl

import com.selmevo.feature_order.models.order.OrderingAdapterPresentation

internal data class OrderingUiState(
    val list: List<OrderingAdapterPresentation> = emptyList(),
    val isLoading: Boolean = false,
)
