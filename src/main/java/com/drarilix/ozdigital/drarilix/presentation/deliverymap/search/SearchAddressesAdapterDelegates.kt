/*
 * Builds four list-row delegates for address search results, each tied to one subtype of
 * AddressItemPresentation through its on predicate, so an adapter holding them sends every item to
 * the delegate for its subtype. Each inflates its own view binding and fills it in bind. Address
 * rows report clicks through the supplied callback, while loading, error and not-found rows only
 * show text.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.search

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.feature_delivery_map.model.AddressItemPresentation
import com.selmevo.feature_delivery_map.model.DeliveryTimeExceptions
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ItemAddressNotFoundBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemAddressSearchBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemErrorBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemLoadingBinding
import unnamed.applyColorSpan
import unnamed.setTextOrHideEmpty

fun autocompleteAddressItem(onClick: (AddressItemPresentation.Address) -> Unit) =
    adapterDelegateViewBinding<AddressItemPresentation.Address, AddressItemPresentation, ItemAddressSearchBinding>(
        { layoutInflater, root -> ItemAddressSearchBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is AddressItemPresentation.Address }
    ) {
        // The listener is set once per created view, not in bind; it reads item when clicked, so a
        // recycled row reports whichever address was bound last.
        itemView.setOnClickListener {
            onClick(item)
        }

        bind {
            // with(SearchAddressFragment) brings that object's title extension into scope so it
            // can be resolved against resources.
            binding.addressLabel.text = with(SearchAddressFragment) { item.title(context.resources) }

            // The span is applied after the text is set, since it colours matches within the
            // current label; a null query leaves the label plain.
            item.queryString?.let {
                binding.addressLabel.applyColorSpan(it, com.drarilix.ozdigital.drarilix.R.color.colorAccent)
            }

            binding.townLabel.setTextOrHideEmpty(item.city)
        }
    }

/**
 * The loading row needs no bind step because its layout shows nothing item-specific.
 */
fun loadingAddressItem() = adapterDelegateViewBinding<
    AddressItemPresentation.Loading,
    AddressItemPresentation,
    ItemLoadingBinding>(
    { layoutInflater, root -> ItemLoadingBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is AddressItemPresentation.Loading }
) {
    //no-op
}

fun errorAddressItemDelegate() = adapterDelegateViewBinding<
    AddressItemPresentation.Error,
    AddressItemPresentation,
    ItemErrorBinding>(
    { layoutInflater, root -> ItemErrorBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is AddressItemPresentation.Error }
) {
    bind {
        // Both AddressException with a null errorMessage and a null exception fall back to
        // label_error_delivery.
        when (val exception = item.deliveryTimeExceptions) {
            is DeliveryTimeExceptions.AddressException -> {
                binding.title.text = exception.errorMessage ?: getString(R.string.label_error_delivery)
            }
            DeliveryTimeExceptions.InternetExceptions -> {
                binding.title.text = getString(R.string.label_error_not_loaded)
            }

            null -> {
                binding.title.text = getString(R.string.label_error_delivery)
            }
        }
    }
}

fun addressNotFoundDelegate() = adapterDelegateViewBinding<
    AddressItemPresentation.NotFound,
    AddressItemPresentation,
    ItemAddressNotFoundBinding>(
    { layoutInflater, root -> ItemAddressNotFoundBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is AddressItemPresentation.NotFound }
) {
    bind {
        // The raw queryString is put into the format argument of label_address_not_found.
        binding.title.text = context.resources.getString(R.string.label_address_not_found, item.queryString)
    }
}
