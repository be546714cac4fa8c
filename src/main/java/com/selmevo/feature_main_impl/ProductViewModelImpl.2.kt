package com.selmevo.feature_main_impl

import com.selmevo.core_api.models.product.Topping
import com.selmevo.core_order.models.ProductComplexModel

internal fun calculateTotalPriceWithToppings(
    productComplexModel: ProductComplexModel?,
    checkedToppings: List<String>?
): Double? {
    // A null product or base price gives null, even when toppings are checked.
    return productComplexModel?.price?.let {
        val toppings = checkedToppings?.mapNotNull { guid ->
            productComplexModel.toppings?.find { it.guid == guid }
        }
        // Unknown guids are skipped and priceless toppings count as zero.
        val toppingCalculation = toppings?.sumOf { it.price ?: .0 } ?: 0.0
        it + toppingCalculation
    }
}
