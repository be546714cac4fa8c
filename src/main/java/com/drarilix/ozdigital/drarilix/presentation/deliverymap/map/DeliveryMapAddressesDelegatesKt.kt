/*
 * Renders map addresses as list items through an AdapterDelegates view-binding delegate. Each
 * bound MapAddress gets a title from street, house and block and a subtitle from entrance, floor,
 * apartment, intercom and comment. Its background and text colors depend on whether it is active.
 * Tapping an item passes its guid to the caller's callback. Both text builders skip empty or blank
 * parts and join the rest with ", ".
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.map

import android.content.Context
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.core.extensions.isEmptyOrBlank
import com.selmevo.core.extensions.isNotEmptyOrBlank
import com.selmevo.feature_delivery_map.model.MapAddressesPresentation
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ItemAddressMapBinding

fun myAddressMapItem(onAddressClicked: (guid: String) -> Unit): AdapterDelegate<List<MapAddressesPresentation>> =
    adapterDelegateViewBinding<MapAddressesPresentation.MapAddress, MapAddressesPresentation, ItemAddressMapBinding>(
        { layoutInflater, root -> ItemAddressMapBinding.inflate(layoutInflater, root, false) }
    ) {
        // bind runs again whenever a recycled view gets a new item, so both branches set the
        // background and both text colors. Otherwise a reused view would keep the previous item's
        // active or inactive look.
        bind {
            val itemBinding = binding
            val mapAddress = item
            itemBinding.tvAddressTitle.text = getAddressTitle(mapAddress)
            itemBinding.tvAddressSubTitle.text = getAddressText(mapAddress, context)
            if (mapAddress.isActive) {
                itemBinding.llAddressContainer.background = getDrawable(R.drawable.shape_rect_rounded_8_dark)
                itemBinding.tvAddressTitle.setTextColor(getColor(R.color.delivery_map_text_color_active))
                itemBinding.tvAddressSubTitle.setTextColor(getColor(R.color.delivery_map_description_color_active))
            } else {
                itemBinding.llAddressContainer.background = getDrawable(R.drawable.shape_rect_rounded_8_white)
                itemBinding.tvAddressTitle.setTextColor(getColor(R.color.delivery_map_text_color_in_active))
                itemBinding.tvAddressSubTitle.setTextColor(getColor(R.color.delivery_map_description_color_in_active))
            }
            itemBinding.root.setOnClickListener {
                // the item is read when clicked, so a rebound holder reports its current address
                onAddressClicked(item.guid)
            }
        }
    }

/**
 * Example: street "Main", house "5" and a blank block give "Main, 5". If all three are blank, the
 * title is an empty string.
 */
private fun getAddressTitle(address: MapAddressesPresentation.MapAddress): String {
    val result = mutableListOf<String>()
    if (address.street.isNotEmptyOrBlank()) {
        result.add(address.street)
    }
    if (address.house.isNotEmptyOrBlank()) {
        result.add(address.house)
    }
    if (address.block.isNotEmptyOrBlank()) {
        result.add(address.block)
    }
    return result.joinToString(separator = ", ")
}

private fun getAddressText(address: MapAddressesPresentation.MapAddress, context: Context): String {
    val result = mutableListOf<String>()
    // The without-details label is added only when all five detail fields are empty or blank, so
    // the subtitle always has text. If any field is present, the label is left out.
    if (address.entrance.isEmptyOrBlank() && address.floor.isEmptyOrBlank() && address.apartment.isEmptyOrBlank() && address.intercom.isEmptyOrBlank() && address.comment.isEmptyOrBlank()) {
        result.add(context.getString(R.string.label_without_details))
    }
    // Each present field is formatted through its own string resource with the value as the
    // argument. The comment is added last, without formatting.
    if (address.entrance.isNotEmptyOrBlank()) {
        result.add(context.getString(R.string.label_entrance_full, address.entrance))
    }
    if (address.floor.isNotEmptyOrBlank()) {
        result.add(context.getString(R.string.label_floor_full, address.floor))
    }
    if (address.apartment.isNotEmptyOrBlank()) {
        result.add(context.getString(R.string.label_apartment_full, address.apartment))
    }
    if (address.intercom.isNotEmptyOrBlank()) {
        result.add(context.getString(R.string.label_intercom_full, address.intercom))
    }
    if (address.comment.isNotEmptyOrBlank()) {
        result.add(address.comment)
    }
    return result.joinToString(separator = ", ")
}
