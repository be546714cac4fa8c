/*
 * Builds AdapterDelegates view-binding delegates that render each MyAddressesAdapterPresentation
 * subtype as a list row: an address card, a shimmer loading placeholder, an empty state and
 * network-error rows. The address card's title joins city, street, house and block, and its detail
 * line joins entrance, floor, apartment and intercom. In both, parts that fail isNotEmptyOrBlank
 * are skipped and the rest are joined with ", ". Taps on the card or its more button go to the
 * caller's callback with the address guid and active flag.
 */
package com.drarilix.ozdigital.drarilix.presentation.profile.my_addresses

import android.content.Context
import android.view.View
import com.facebook.shimmer.Shimmer
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.core.extensions.isNotEmptyOrBlank
import com.selmevo.feature_user.model.my_addresses.MyAddressesAdapterPresentation
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ItemErrorNetworkBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemMyAddressesDataBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemMyAddressesEmptyBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemMyAddressesLoadingBinding

/**
 * onAddressClicked receives the guid and isActive of the item bound at the moment of the tap. The
 * caller decides what to do, for example by treating active and inactive addresses differently.
 */
fun myAddressItem(
    onAddressClicked: (addressGuid: String, isAddressActive: Boolean) -> Unit
) =
    adapterDelegateViewBinding<MyAddressesAdapterPresentation.MyAddressItem, MyAddressesAdapterPresentation, ItemMyAddressesDataBinding>(
        { layoutInflater, root -> ItemMyAddressesDataBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            val addressItem = item

            binding.tvAddressItemTitle.text = getMainAddressTitle(addressItem)
            binding.tvAddressItemText.text = getAddressText(addressItem, context)

            // Null and empty comments both hide the view, so a recycled row never keeps an earlier
            // item's comment.
            if (item.comment.isNullOrEmpty()) {
                binding.tvAddressItemComment.visibility = View.GONE
            } else {
                binding.tvAddressItemComment.visibility = View.VISIBLE
                binding.tvAddressItemComment.text = item.comment
            }

            // The selected marker is shown only for the active address and is hidden in every
            // other case, so recycled rows reset.
            if (!item.isActive) {
                binding.tvAddressSelected.visibility = View.GONE
            } else {
                binding.tvAddressSelected.visibility = View.VISIBLE
            }

            // Both the more button and the whole row fire the same callback. The listeners are
            // replaced on every bind.
            binding.imageBtnMore.setOnClickListener {
                onAddressClicked(item.guid, item.isActive)
            }
            binding.root.setOnClickListener {
                onAddressClicked(item.guid, item.isActive)
            }
        }
    }

/**
 * Each present part is formatted through its own string resource, in the fixed order entrance,
 * floor, apartment, intercom. For example, entrance "2" and apartment "15" with blank floor and
 * intercom give the entrance label, then ", ", then the apartment label. If no part is present,
 * the result is an empty string.
 */
private fun getAddressText(
    addressItem: MyAddressesAdapterPresentation.MyAddressItem,
    context: Context
): String {
    val addressList = mutableListOf<String>()
    if (addressItem.entrance.isNotEmptyOrBlank()) {
        addressList.add(
            context.getString(
                R.string.label_entrance_full,
                addressItem.entrance
            )
        )
    }
    if (addressItem.floor.isNotEmptyOrBlank()) {
        addressList.add(
            context.getString(
                R.string.label_floor_full,
                addressItem.floor
            )
        )
    }
    if (addressItem.apartment.isNotEmptyOrBlank()) {
        addressList.add(
            context.getString(
                R.string.label_apartment_full,
                addressItem.apartment
            )
        )
    }
    if (addressItem.intercom.isNotEmptyOrBlank()) {
        addressList.add(
            context.getString(
                R.string.label_intercom_full,
                addressItem.intercom
            )
        )
    }
    return addressList.joinToString(", ")
}

/**
 * City and street are added as-is, while house and block get the short literal prefixes shown. For
 * example, city "X", a blank street, house "5" and a blank block give "X, д 5".
 */
private fun getMainAddressTitle(addressItem: MyAddressesAdapterPresentation.MyAddressItem): String {
    val mainAddressList = mutableListOf<String>()
    if (addressItem.city.isNotEmptyOrBlank()) {
        mainAddressList.add(
            addressItem.city ?: ""
        )
    }
    if (addressItem.street.isNotEmptyOrBlank()) {
        mainAddressList.add(
            addressItem.street ?: ""
        )
    }
    if (addressItem.house.isNotEmptyOrBlank()) {
        mainAddressList.add(
            "д ${addressItem.house}"
        )
    }
    if (addressItem.block.isNotEmptyOrBlank()) {
        mainAddressList.add(
            "к ${addressItem.block}"
        )
    }
    return mainAddressList.joinToString(separator = ", ")
}

fun myAddressesLoadingItem() =
    adapterDelegateViewBinding<MyAddressesAdapterPresentation.Loading, MyAddressesAdapterPresentation, ItemMyAddressesLoadingBinding>(
        { layoutInflater, root -> ItemMyAddressesLoadingBinding.inflate(layoutInflater, root, false) }
    ) {
        // A new alpha shimmer with a 0.6 highlight alpha is built and started on every bind of a
        // loading row.
        bind {
            val shimmer =
                Shimmer.AlphaHighlightBuilder().setHighlightAlpha(0.6f).build()
            binding.myAddressesShimmer.setShimmer(shimmer)
            binding.myAddressesShimmer.startShimmer()
        }
    }

/**
 * Inflates the static empty-state layout. Its bind sets no item data.
 */
fun myAddressesEmptyItem() =
    adapterDelegateViewBinding<MyAddressesAdapterPresentation.Empty, MyAddressesAdapterPresentation, ItemMyAddressesEmptyBinding>(
        { layoutInflater, root -> ItemMyAddressesEmptyBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
        }
    }

/**
 * Inflates the shared network-error layout for Error items. Its bind sets no item data.
 */
fun myAddressesErrorItem() =
    adapterDelegateViewBinding<MyAddressesAdapterPresentation.Error, MyAddressesAdapterPresentation, ItemErrorNetworkBinding>(
        { layoutInflater, root -> ItemErrorNetworkBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
        }
    }

/**
 * Uses the same Error item type and error layout as myAddressesErrorItem.
 */
fun myAddressesErrorServerUnavailableItem() =
    adapterDelegateViewBinding<MyAddressesAdapterPresentation.Error, MyAddressesAdapterPresentation, ItemErrorNetworkBinding>(
        { layoutInflater, root -> ItemErrorNetworkBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
        }
    }
