/*
 * Builds a list delegate that shows each Regular payment type as one clickable text row. A tap
 * passes the item's guid to the given callback.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordering

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.feature_order.models.payment.PaymentTypePresentation
import com.drarilix.ozdigital.drarilix.databinding.ItemPaymentTypeBinding

fun regular(onPaymentTypeClick: (String) -> Unit): AdapterDelegate<List<PaymentTypePresentation>> = adapterDelegateViewBinding<PaymentTypePresentation.Regular, PaymentTypePresentation, ItemPaymentTypeBinding>(
    { inflater, root -> ItemPaymentTypeBinding.inflate(inflater, root, false) }
) {
    // This runs on every bind, including recycled rows, so the text and click listener are reset
    // to the current item each time.
    bind {
        binding.root.text = item.title
        binding.root.setOnClickListener { onPaymentTypeClick(item.guid) }
    }
}
