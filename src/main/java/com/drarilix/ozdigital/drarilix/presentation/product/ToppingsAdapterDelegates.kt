/*
 * Builds a list-adapter delegate that renders each topping as a view-bound row, styles it by
 * selection state and reports taps with the topping's guid. All state is set inside bind, so a
 * recycled row is reset from its current item.
 */
package com.drarilix.ozdigital.drarilix.presentation.product

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.core.extensions.hide
import com.selmevo.core.extensions.show
import com.selmevo.core.extensions.standardLoad
import com.selmevo.feature_main.models.ToppingsPresentation
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ItemToppingBinding
import unnamed.setCurrentTextColor
import unnamed.setTextOrHideEmpty

fun toppingItem(
	onClick: (String) -> Unit
) = adapterDelegateViewBinding<ToppingsPresentation.Topping, ToppingsPresentation, ItemToppingBinding>(
	viewBinding = { layoutInflater, root -> ItemToppingBinding.inflate(layoutInflater, root, false) },
	block = {
		bind {
			val currency = SharedPreferencesManager.updateCurrency()
			binding.root.setOnClickListener { onClick.invoke(item.guid) }
			binding.card.setChecked(item.isSelected)
			binding.label.text = item.title
			// Both branches set both labels, so a recycled row never keeps the other state's
			// colour.
			if (item.isSelected) {
				binding.label.setCurrentTextColor(context, R.color.product_topping_checked_text_color)
				binding.priceLabel.setCurrentTextColor(context, R.color.product_topping_checked_text_color)
			} else {
				binding.label.setCurrentTextColor(context, R.color.product_topping_unchecked_text_color)
				binding.priceLabel.setCurrentTextColor(context, R.color.product_topping_unchecked_text_color)
			}
			// Only shown when both measure fields are present; hiding otherwise clears stale text
			// from a recycled row.
			if (item.measureUnit != null && item.measureValue != null) {
				binding.measureLabel.show()
				binding.measureLabel.text = getString(
					R.string.label_product_description,
					item.measureValue!!,
					item.measureUnit!!
				)
			} else {
				binding.measureLabel.hide()
			}
			// A null price passes null so the helper can hide the label; otherwise the formatted
			// price gets one space and the currency appended.
			binding.priceLabel.setTextOrHideEmpty(item.price?.let {
				getString(
					R.string.label_product_price,
					it
				) + " $currency"
			})
			binding.image.standardLoad(item.image)
		}
	}
)
