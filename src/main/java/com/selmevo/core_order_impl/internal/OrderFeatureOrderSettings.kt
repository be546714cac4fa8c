package com.selmevo.core_order_impl.internal

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core_cart.api.CalculatedCartProduct
import com.selmevo.core_order.models.OrderParameters
import com.selmevo.core_order.models.OrderSettings

/**
 * sushiMaxCounter is null when no data exists. Stopped products are skipped, and each adds
 * sushiComboCount times count, e.g. 3 × 2 = 6.
 */
internal fun orderSettings(
    orderParameters: OrderParameters,
    isStoppedCartHideEnabled: Boolean,
    calculatedCartProducts: DataState<List<CalculatedCartProduct?>>,
) = OrderSettings(
    sushiMaxCounter = calculatedCartProducts.existingDataOrNull()?.filterNotNull()
        ?.filterNot { it.isStoppedProduct }
        ?.sumOf { it.sushiComboCount * it.count },
    parameters = orderParameters,
    isSummarySetting = isStoppedCartHideEnabled,
)
