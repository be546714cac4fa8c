/*
 * Builds adapter delegates for a list of SectionProductPresentation items: an error row with a
 * refresh action, a product card, a loading placeholder and a cart-button spacer. Each factory
 * inflates its own binding without attaching it to the parent, and the adapter picks a delegate by
 * the item's subtype. Only the product delegate reads item fields, and the callbacks it is given
 * receive the product's guid.
 */
package com.drarilix.ozdigital.drarilix.presentation.section

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.core.extensions.standardLoad
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.feature_main.models.SectionProductPresentation
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ItemErrorNetworkBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemProductBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemProductLoadingBinding
import com.drarilix.ozdigital.drarilix.databinding.LayoutCartButtonBinding
import unnamed.setTextOrHideEmpty

fun error(onRefreshClicked: () -> Unit) =
    adapterDelegateViewBinding<SectionProductPresentation.Error, SectionProductPresentation, ItemErrorNetworkBinding>(
        { layoutInflater, root -> ItemErrorNetworkBinding.inflate(layoutInflater, root, false) }
    ) {
        bind() {
            // The listener is set again on every bind, so a recycled row calls the current
            // callback.
            binding.btnRefreshPage.setOnClickListener { onRefreshClicked() }
        }
    }

fun productItem(
    productCLick: (String) -> Unit,
    priceClick: (String) -> Unit
) = adapterDelegateViewBinding<SectionProductPresentation.Product, SectionProductPresentation, ItemProductBinding>(
    { layoutInflater, root -> ItemProductBinding.inflate(layoutInflater, root, false) }
) {
    bind() {
        // The currency is read on every bind, so a changed value appears once rows rebind.
        val currency = SharedPreferencesManager.updateCurrency()
        binding.root.setOnClickListener { productCLick(item.guid) }
        binding.image.standardLoad(item.imageUrl, R.drawable.ic_placeholder_product_search)
        // The sticker is hidden when labels is null and is set up only when labels exist.
        binding.sticker.updateVisibility(item.labels != null)
        item.labels?.also {
            binding.sticker.setup(it)
        }
        binding.label.text = item.title
        // With both measurement value and unit present, the text is the measurement string,
        // followed by the comma-joined ingredients when they exist. If either measurement part is
        // null, the text is the ingredients alone, or an empty string.
        binding.description.text = if (item.measurementUnit != null && item.measurementValue != null) {
            val measurement: String = item.run {
                getString(
                    R.string.label_product_description,
                    measurementValue!!,
                    measurementUnit!!,
                )
            }
            val description: String = when (item.ingredients) {
                null -> measurement
                else -> measurement + getString(
                    R.string.label_description_with_comma,
                    item.ingredients!!
                )
            }
            description
        } else {
            item.ingredients ?: ""
        }
        binding.price.apply {
            // A null price gives null text for setTextOrHideEmpty. Otherwise the text is the
            // formatted price, a space, then the currency.
            val productPrice = item.price?.let { getString(R.string.label_product_price, it) + " " + currency }
            setTextOrHideEmpty(productPrice)
            setOnClickListener { priceClick(item.guid) }
            // An unavailable product gets a disabled price and a visible unavailable label.
            isEnabled = item.isAvailable
        }
        binding.labelUnavailable.updateVisibility(!item.isAvailable)
        binding.cartCounterLabel.setTextOrHideEmpty(item.cartAmount)
    }
}

/**
 * There is no bind block, because the placeholder layout shows no item data.
 */
fun loading() =
    adapterDelegateViewBinding<SectionProductPresentation.Loading, SectionProductPresentation, ItemProductLoadingBinding>(
        { layoutInflater, root -> ItemProductLoadingBinding.inflate(layoutInflater, root, false) }
    ) {
    }

fun cartButtonMargin() =
    adapterDelegateViewBinding<SectionProductPresentation.CartButtonMargin, SectionProductPresentation, LayoutCartButtonBinding>(
        { layoutInflater, root -> LayoutCartButtonBinding.inflate(layoutInflater, root, false) }
    ) {
        // This sits outside bind, so it runs once when the view holder is created.
        binding.root.updateVisibility(false, true)
    }
