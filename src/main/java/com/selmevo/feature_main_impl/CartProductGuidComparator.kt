/*
 * Orders cart list items by their guid, reading it only from regular and stop-list product entries
 * and giving every other item kind no guid.
 */
package com.selmevo.feature_main_impl

import com.selmevo.feature_main.models.CartAdapterPresentation

import kotlin.comparisons.compareValues

class CartProductGuidComparator : Comparator<CartAdapterPresentation> {
    override fun compare(o1: CartAdapterPresentation, o2: CartAdapterPresentation): Int {
        val guid1 = when (o1) {
            is CartAdapterPresentation.Product -> o1.guid
            is CartAdapterPresentation.StopListProduct -> o1.guid
            else -> null
        }
        val guid2 = when (o2) {
            is CartAdapterPresentation.Product -> o2.guid
            is CartAdapterPresentation.StopListProduct -> o2.guid
            else -> null
        }

        // compareValues ranks null below any value, so rows without a guid sort before all
        // products and count as equal to each other.
        return compareValues(guid1, guid2)
    }
}
