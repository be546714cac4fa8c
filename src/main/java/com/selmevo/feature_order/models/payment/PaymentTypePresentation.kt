/*
 * List item model for payment types, where each subtype passes its identifier up as typeGuid.
 */
package com.selmevo.feature_order.models.payment

import com.selmevo.core.ui.recycler.BaseListDiffer

sealed class PaymentTypePresentation private constructor(
    val typeGuid: String
): BaseListDiffer<PaymentTypePresentation>() {

    data class Regular(
        val guid: String,
        val title: String
    ): PaymentTypePresentation(guid) {
        /**
         * Identity depends only on guid and the Regular subtype, so a changed title still counts
         * as the same item.
         */
        override fun areItemsTheSame(other: PaymentTypePresentation): Boolean {
            return other is Regular && guid == other.guid
        }
    }
}
