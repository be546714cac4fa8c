/*
 * Builds three list adapter delegates for a slider of InfoSliderPresentation items: order cards,
 * story cards and loading placeholders. Each factory inflates its view binding and sets the views
 * in bind. Click listeners call private helpers that read holder.item only when the click happens.
 * Order cards turn the order status into a label, a progress value and an icon through three
 * separate when blocks.
 */
package com.drarilix.ozdigital.drarilix.presentation.home

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.core.extensions.animateProgress
import com.selmevo.core.extensions.hide
import com.selmevo.core.extensions.loadRes
import com.selmevo.core.extensions.show
import com.selmevo.core.extensions.standardLoad
import com.selmevo.core_order.OrderStatus
import com.selmevo.feature_main.models.InfoSliderPresentation
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ItemSliderLoadingBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemSliderOfferBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemSliderOrderBinding

/**
 * Returns the delegate for InfoSliderPresentation.Order entries; orderClick receives the clicked
 * order's guid, number and status.
 */
fun orderSliderItem(orderClick: (String, String, OrderStatus) -> Unit) =
    adapterDelegateViewBinding<InfoSliderPresentation.Order, InfoSliderPresentation, ItemSliderOrderBinding>(
        { layoutInflater, root -> ItemSliderOrderBinding.inflate(layoutInflater, root, false) }
    ) {

        bind {
            // The listener is reset on every bind, and the helper reads holder.item at click time,
            // so a recycled view reports the item it currently shows.
            binding.root.setOnClickListener { orderSliderItemClick(orderClick, this, it) }

            binding.run {
                labelNumber.text = getString(R.string.label_order_number, item.number)

                labelStatus.text = getString(
                    when (item.orderStatus) {
                        OrderStatus.UNCONFIRMED -> R.string.label_order_state_processing
                        OrderStatus.AWAITING_PAYMENT -> R.string.label_order_state_processing
                        OrderStatus.ACCEPTED -> R.string.title_order_status_code_accepted
                        // Only WAITING depends on isPickUp. Pick-up orders get the pick-up cooking
                        // text and, below, the done icon; other orders get the cooking text and
                        // icon.
                        OrderStatus.WAITING -> {
                            if (item.isPickUp) {
                                R.string.label_order_state_cooking_pick_up
                            } else {
                                R.string.label_order_state_cooking
                            }
                        }

                        OrderStatus.COOKING -> R.string.label_order_state_cooking
                        OrderStatus.ON_WAY -> R.string.label_order_state_on_way
                        OrderStatus.CLOSED -> R.string.label_order_state_delivered
                        OrderStatus.CANCELLED -> R.string.title_order_status_code_cancelled
                    }
                )

                // Each status gets a fixed value, for example ON_WAY gives 80 and CLOSED gives
                // 100, while UNCONFIRMED, AWAITING_PAYMENT and CANCELLED all give 0.
                stateProgress.animateProgress(
                    when (item.orderStatus) {
                        OrderStatus.UNCONFIRMED -> 0
                        OrderStatus.AWAITING_PAYMENT -> 0
                        OrderStatus.ACCEPTED -> 20
                        OrderStatus.WAITING -> 60
                        OrderStatus.COOKING -> 40
                        OrderStatus.ON_WAY -> 80
                        OrderStatus.CLOSED -> 100
                        OrderStatus.CANCELLED -> 0
                    }
                )

                statusImage.loadRes(
                    when (item.orderStatus) {
                        OrderStatus.UNCONFIRMED -> R.drawable.ic_order_status_processing
                        OrderStatus.AWAITING_PAYMENT -> R.drawable.ic_order_status_processing
                        OrderStatus.ACCEPTED -> R.drawable.ic_order_status_processing
                        OrderStatus.WAITING -> {
                            if (item.isPickUp) {
                                R.drawable.ic_type_done
                            } else {
                                R.drawable.ic_type_cooking
                            }
                        }

                        OrderStatus.COOKING -> R.drawable.ic_type_cooking
                        OrderStatus.ON_WAY -> R.drawable.ic_type_on_way
                        OrderStatus.CLOSED -> R.drawable.ic_type_done
                        OrderStatus.CANCELLED -> R.drawable.ic_type_canceled
                    }
                )
            }
        }

    }

/**
 * Passes guid, number and orderStatus from the holder's current item to the caller's callback.
 */
private fun orderSliderItemClick(
    orderClick: (String, String, OrderStatus) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<InfoSliderPresentation.Order, ItemSliderOrderBinding>,
    view: View,
) {
    holder.item.apply {
        orderClick(guid, number, orderStatus)
    }
}

/**
 * Returns the delegate for Story entries; onClick receives only the story's guid.
 */
fun storySliderItem(onClick: (String) -> Unit) =
    adapterDelegateViewBinding<InfoSliderPresentation.Story, InfoSliderPresentation, ItemSliderOfferBinding>(
        { layoutInflater, root -> ItemSliderOfferBinding.inflate(layoutInflater, root, false) }
    ) {

        bind {
            binding.root.setOnClickListener { storySliderItemClick(onClick, this, it) }

            binding.offerImage
                .standardLoad(item.imageUrl)

            binding.labelTitle.text = item.title
        }

    }

/**
 * Passes the guid of the story currently bound to the holder to onClick.
 */
private fun storySliderItemClick(
    onClick: (String) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<InfoSliderPresentation.Story, ItemSliderOfferBinding>,
    view: View,
) {
    holder.item.apply {
        onClick(guid)
    }
}

fun loadingSliderItem() =
    adapterDelegateViewBinding<InfoSliderPresentation.Loading, InfoSliderPresentation, ItemSliderLoadingBinding>(
        { layoutInflater, root -> ItemSliderLoadingBinding.inflate(layoutInflater, root, false) }
    ) {

        bind {
            // Even absoluteAdapterPosition values hide topRectangle and odd values show it, so
            // positions 0 and 2 hide it and 1 shows it. Both branches set the visibility, so a
            // recycled placeholder never keeps the state from its previous position.
            if (absoluteAdapterPosition % 2 == 0) {
                binding.topRectangle.hide()
            } else {
                binding.topRectangle.show()
            }
        }

    }
