/*
 * Orders cart items ascending by their sort value via compareValues, so equal sort values compare
 * as equal.
 */
package com.selmevo.feature_main_impl

import com.selmevo.feature_main.models.CartAdapterPresentation

class CartProductSortComparator: Comparator<CartAdapterPresentation> {
    override fun compare(o1: CartAdapterPresentation, o2: CartAdapterPresentation): Int =
        compareValues(o1.sort, o2.sort)
}
