/*
 * Builds the home list's adapter delegates, each matching one MainAdapterPresentation subtype with
 * an `is` check and inflating its own view binding. A list adapter combines them. Callbacks passed
 * to the factories are captured once, then attached to views on every bind. Some delegates bind
 * data or listeners, loading alternates a shape by list position, error binds nothing, and the
 * cart-button margin row always hides its content.
 */
package com.drarilix.ozdigital.drarilix.presentation.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.core.extensions.hide
import com.selmevo.core.extensions.show
import com.selmevo.core.extensions.standardLoad
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.feature_main.models.MainAdapterPresentation
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ItemCategoryBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemCategoryLoadingBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemErrorNetworkBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemErrorServerBinding
import com.drarilix.ozdigital.drarilix.databinding.LayoutCartButtonBinding

fun category(
    onClick: (categoryGuid: String) -> Unit
): AdapterDelegate<List<MainAdapterPresentation>> =
    adapterDelegateViewBinding<MainAdapterPresentation.Category, MainAdapterPresentation, ItemCategoryBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup ->
            ItemCategoryBinding.inflate(layoutInflater, root, false)
        },
        { item, _, _ -> item is MainAdapterPresentation.Category }
    ) {
        bind {
            with(binding) {
                label.text = item.title
                label.isSelected = true
                image.standardLoad(url = item.imageUrl, placeholderRes = R.drawable.ic_placeholder_product_search)
                // The listener is replaced on every bind, so a recycled row reports the guid of
                // the item bound now, not an earlier one.
                root.setOnClickListener {
                    onClick(item.guid)
                }
            }
        }
    }

/**
 * Handles ErrorServerUnavailable items with the network-error layout. Its refresh button calls
 * onRefresh with no item data.
 */
fun networkError(
    onRefresh: () -> Unit
): AdapterDelegate<List<MainAdapterPresentation>> =
    adapterDelegateViewBinding<MainAdapterPresentation.ErrorServerUnavailable, MainAdapterPresentation, ItemErrorNetworkBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup ->
            ItemErrorNetworkBinding.inflate(layoutInflater, root, false)
        },
        { item, _, _ -> item is MainAdapterPresentation.ErrorServerUnavailable }
    ) {
        bind {
            binding.btnRefreshPage.setOnClickListener {
                onRefresh()
            }
        }
    }

fun loading(
): AdapterDelegate<List<MainAdapterPresentation>> =
    adapterDelegateViewBinding<MainAdapterPresentation.Loading, MainAdapterPresentation, ItemCategoryLoadingBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup ->
            ItemCategoryLoadingBinding.inflate(layoutInflater, root, false)
        },
        { item, _, _ -> item is MainAdapterPresentation.Loading }
    ) {
        bind {
            // The position counts every item in the whole adapter, so the parity depends on all
            // rows before this one. If it is RecyclerView.NO_POSITION (-1), Kotlin's -1 % 2 is -1,
            // not 0, so the else branch shows the rectangle.
            val position = absoluteAdapterPosition
            // Even absolute adapter positions (0, 2, 4…) hide bottomRectangle; odd ones show it.
            if (position % 2 == 0) {
                with(binding) {
                    bottomRectangle.hide()
                }
            } else {
                // This branch must show the rectangle explicitly, because a recycled view may
                // still have it hidden from an even position.
                binding.bottomRectangle.show()
            }
        }
    }

/**
 * There is no bind block, so the error layout shows exactly as inflated and has no callbacks.
 */
fun error(
): AdapterDelegate<List<MainAdapterPresentation>> =
    adapterDelegateViewBinding<MainAdapterPresentation.Error, MainAdapterPresentation, ItemErrorServerBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup ->
            ItemErrorServerBinding.inflate(layoutInflater, root, false)
        },
        { item, _, _ -> item is MainAdapterPresentation.Error }
    ) {
    }

fun cartButtonMargin(
): AdapterDelegate<List<MainAdapterPresentation>> =
    adapterDelegateViewBinding<MainAdapterPresentation.CartButtonMargin, MainAdapterPresentation, LayoutCartButtonBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup ->
            LayoutCartButtonBinding.inflate(layoutInflater, root, false)
        },
        { item, _, _ -> item is MainAdapterPresentation.CartButtonMargin }
    ) {
        bind {
            with(binding) {
                // This runs on every bind with isVisible false and isSoft false. The row keeps its
                // place in the list, but its cart-button content is never shown.
                root.updateVisibility(isVisible = false, isSoft = false)
            }
        }
    }
