/*
 * Supplies view-binding adapter delegates for a list of BankListPresentation items: app rows show
 * a title and logo and pass their package name to onClick when tapped, while loading and empty
 * rows only inflate fixed layouts.
 */
@file:JvmName("BankListAdapterDelegatesKt")

package com.selmevo.feature_sbp_payment_impl.ui

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.core.extensions.loadDrawable
import com.selmevo.feature_sbp_payment_impl.databinding.ItemAppBinding
import com.selmevo.feature_sbp_payment_impl.databinding.ItemEmptyListBinding
import com.selmevo.feature_sbp_payment_impl.databinding.ItemLoadingBinding

internal fun app(onClick: (packageName: String) -> Unit) = adapterDelegateViewBinding<BankListPresentation.App, BankListPresentation, ItemAppBinding>(
    { layoutInflater, root ->
        ItemAppBinding.inflate(layoutInflater, root, false)
    }
) {
    bind {
        binding.tvName.text = item.title
        binding.imgLogo.loadDrawable(item.drawable)
        // The listener is set again on every bind, so a recycled row reports the package name of
        // the item it currently shows.
        binding.root.setOnClickListener { onClick(item.packageName) }
    }
}

/**
 * The configuration block is empty, so this row only shows its inflated layout.
 */
internal fun loading() = adapterDelegateViewBinding<BankListPresentation.Loading, BankListPresentation, ItemLoadingBinding>(
    { layoutInflater, root ->
        ItemLoadingBinding.inflate(layoutInflater, root, false)
    }
) {}

internal fun emptyList() = adapterDelegateViewBinding<BankListPresentation.Empty, BankListPresentation, ItemEmptyListBinding>(
    { layoutInflater, root ->
        ItemEmptyListBinding.inflate(layoutInflater, root, false)
    }
) {
    // Static layout, nothing to bind
    bind { }
}
