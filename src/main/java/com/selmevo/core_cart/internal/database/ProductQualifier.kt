package com.selmevo.core_cart.internal.database

import com.selmevo.core.extensions.isListEqual

internal
data class ProductQualifier(
    val cartId: Long,
    val productGuid: String,
    val toppingsGuids: List<String>
) {
    // cartId is ignored: products are equal when guid and toppings (in any order) match
    override fun equals(other: Any?): Boolean {
        return if(other is ProductQualifier){
            other.productGuid == productGuid &&
                    toppingsGuids.isListEqual(other.toppingsGuids)
        }else{
            false
        }
    }

    override fun hashCode(): Int {
        // Toppings are sorted before hashing so their order does not change the hash, and cartId
        // is left out to match equals.
        return 31 * productGuid.hashCode() + toppingsGuids.sortedBy { it }.toString().hashCode()
    }
}
