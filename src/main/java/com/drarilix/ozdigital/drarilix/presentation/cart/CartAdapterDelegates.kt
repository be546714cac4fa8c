/*
 * Builds AdapterDelegates-library delegates that map each CartAdapterPresentation subtype to a
 * view-binding row in the cart list. Each factory inflates its layout and, in bind, copies the
 * current item's fields into the views and wires clicks or counter lambdas to callbacks passed in
 * by the caller. The delegates hold no state of their own, so counts, switch states and prices all
 * come from the items the caller supplies. Price rows read the currency from
 * SharedPreferencesManager on every bind and append it after the formatted amount.
 */
package com.drarilix.ozdigital.drarilix.presentation.cart

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.core.extensions.loadWithRoundCorners
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.core.ui.views.loading_button.counter.CounterState
import com.selmevo.feature_main.models.CartAdapterPresentation
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ItemCartOptionsBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemCartProductBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemCartStoplistButtonBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemCartStoplistHeaderBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemCartStoplistProductBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemCartSummaryBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemCartSushiOptionsBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemCategoryLoadingBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemErrorNetworkBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemErrorServerBinding
import com.drarilix.ozdigital.drarilix.databinding.LayoutInfoHomeMessageBinding
import unnamed.setTextOrHideEmpty

/**
 * The product row's listeners and counter lambdas are replaced on each bind, so a recycled view
 * reports the cartId, guid and count of the item it currently shows rather than an earlier one.
 */
fun cartProduct(
    onIncrementClick: (cartId: Long, guid: String) -> Unit,
    onDecrementClick: (cartId: Long, count: Int, title: String, guid: String) -> Unit,
    openProductClick: (productGuid: String) -> Unit,
): AdapterDelegate<List<CartAdapterPresentation>> {
    return adapterDelegateViewBinding<CartAdapterPresentation.Product, CartAdapterPresentation, ItemCartProductBinding>(
        { layoutInflater, root -> ItemCartProductBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // The currency is read on every bind, and the price label becomes the formatted price,
            // a space and the currency.
            val currency = SharedPreferencesManager.updateCurrency()
            binding.label.text = item.title
            binding.label.setOnClickListener { openProductClick.invoke(item.guid) }
            binding.image.loadWithRoundCorners(
                item.imageUrl,
                4,
                R.drawable.ic_placeholder_category
            )
            binding.image.setOnClickListener { openProductClick.invoke(item.guid) }
            // When toppingsString is null, description is null too, and the row relies on
            // setTextOrHideEmpty for that case; otherwise the toppings go into the
            // label_toppings_list string.
            val description = item.toppingsString?.let { getString(R.string.label_toppings_list, it) }
            binding.description.setTextOrHideEmpty(description)
            val labelPrice = item.price?.let {
                getString(R.string.label_product_price, it) + " $currency"
            }
            binding.price.setTextOrHideEmpty(labelPrice)

            // Both counter buttons are always enabled here, even at a count of 1, and decrement
            // hands the callback the current count and title together with the ids.
            binding.counter.setState(CounterState(item.count.toString(), canDecrement = true, canIncrement = true))
            binding.counter.increment = { onIncrementClick.invoke(item.cartId, item.guid) }
            binding.counter.decrement = { onDecrementClick.invoke(item.cartId, item.count, item.title, item.guid) }
        }
    }
}

/**
 * The stop-list header has no bind block, so its layout shows only static content.
 */
fun cartStopListHeader(): AdapterDelegate<List<CartAdapterPresentation>> {
    return adapterDelegateViewBinding<CartAdapterPresentation.StopListHeader, CartAdapterPresentation, ItemCartStoplistHeaderBinding>(
        { layoutInflater, root ->
            ItemCartStoplistHeaderBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }
    ) {
    }
}

/**
 * The stop-list product row has no counter and no click handlers; it only shows the title,
 * optional toppings and image.
 */
fun cartStopProduct(): AdapterDelegate<List<CartAdapterPresentation>> {
    return adapterDelegateViewBinding<CartAdapterPresentation.StopListProduct, CartAdapterPresentation, ItemCartStoplistProductBinding>(
        { layoutInflater, root -> ItemCartStoplistProductBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.label.text = item.title
            binding.toppings.setTextOrHideEmpty(item.toppingTittle?.let {
                getString(R.string.label_toppings_list, it)
            })
            binding.image.loadWithRoundCorners(item.imageUrl, 4, R.drawable.ic_placeholder_category)
        }
    }
}

/**
 * All nine callbacks take no arguments, so the caller must already know which sushi setting row
 * they refer to.
 */
fun cartSushiSettings(
    incrementSet: () -> Unit,
    decrementSet: () -> Unit,
    incrementGinger: () -> Unit,
    decrementGinger: () -> Unit,
    incrementWasabi: () -> Unit,
    decrementWasabi: () -> Unit,
    incrementSauce: () -> Unit,
    decrementSauce: () -> Unit,
    setSummaryChecked: () -> Unit
): AdapterDelegate<List<CartAdapterPresentation>> {
    return adapterDelegateViewBinding<CartAdapterPresentation.SushiSettings, CartAdapterPresentation, ItemCartSushiOptionsBinding>(
        { layoutInflater, root -> ItemCartSushiOptionsBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // The switch is checked exactly when isSummarySetting is false. For example,
            // isSummarySetting = true leaves the switch off, shows summaryGroup and hides
            // optionsContainer; false does the reverse.
            binding.settingSwitch.isChecked = !item.isSummarySetting
            binding.summaryGroup.updateVisibility(item.isSummarySetting)
            binding.optionsContainer.updateVisibility(!item.isSummarySetting)
            // Each counter takes its CounterState straight from the item, so the item's builder
            // decides the text and which buttons are enabled.
            binding.setCounter.setState(item.setCount)
            binding.gingerCounter.setState(item.gingerCount)
            binding.wasabiCounter.setState(item.wasabiCount)
            binding.sauceCounter.setState(item.sauceCount)

            // A click listener is used, so setting isChecked above during bind does not call
            // setSummaryChecked; only a user tap does.
            binding.settingSwitch.setOnClickListener { setSummaryChecked.invoke() }
            binding.setCounter.increment = { incrementSet.invoke() }
            binding.setCounter.decrement = { decrementSet.invoke() }

            binding.gingerCounter.increment = { incrementGinger.invoke() }
            binding.gingerCounter.decrement = { decrementGinger.invoke() }

            binding.wasabiCounter.increment = { incrementWasabi.invoke() }
            binding.wasabiCounter.decrement = { decrementWasabi.invoke() }

            binding.sauceCounter.increment = { incrementSauce.invoke() }
            binding.sauceCounter.decrement = { decrementSauce.invoke() }
        }
    }
}

/**
 * Cutlery counter row; its only inputs are the two callbacks and the item's cutleryCount.
 */
fun cartSettings(
    incrementCutlery: () -> Unit,
    decrementCutlery: () -> Unit
): AdapterDelegate<List<CartAdapterPresentation>> {
    return adapterDelegateViewBinding<CartAdapterPresentation.Settings, CartAdapterPresentation, ItemCartOptionsBinding>(
        { layoutInflater, root -> ItemCartOptionsBinding.inflate(layoutInflater, root, false) },
    ) {
        bind {
            // The divider is hidden when the sushi options are enabled and shown otherwise.
            binding.divider.updateVisibility(!item.sushiOptionEnabled)
            // Decrement is enabled only above zero: a cutleryCount of 0 disables it, while 2
            // enables it. Increment has no upper limit here.
            binding.cutleryCounter.setState(
                CounterState(
                    text = item.cutleryCount.toString(),
                    canDecrement = item.cutleryCount > 0,
                    canIncrement = true
                )
            )
            // The callbacks are assigned directly rather than wrapped, so the counter invokes the
            // caller's functions as they are.
            binding.cutleryCounter.increment = incrementCutlery
            binding.cutleryCounter.decrement = decrementCutlery
        }
    }
}

fun cartSummary(): AdapterDelegate<List<CartAdapterPresentation>> {
    return adapterDelegateViewBinding<CartAdapterPresentation.Summary, CartAdapterPresentation, ItemCartSummaryBinding>(
        { layoutInflater, root -> ItemCartSummaryBinding.inflate(layoutInflater, root, false) },
    ) {
        bind {
            val currency = SharedPreferencesManager.updateCurrency()
            // A null priceWithoutDiscount or discountValue is formatted as "", so the label still
            // gets the currency suffix instead of failing on null. A null discountName shows as "".
            binding.labelValueSumWithoutDiscount.text =
                getString(R.string.label_product_price, item.priceWithoutDiscount ?: "") + " $currency"
            binding.labelDiscount.text =
                item.discountName ?: ""
            binding.labelDiscountValue.text =
                getString(R.string.label_product_price, item.discountValue ?: "") + " $currency"
            // Unlike the two labels above, summaryPrice has no empty-string fallback and is passed
            // to the format as it is.
            binding.labelSummaryPriceValue.text =
                getString(R.string.label_product_price, item.summaryPrice) + " $currency"

            // The discount labels are filled on every bind, but their group is visible only while
            // isDiscountActive is true.
            binding.discountLabelsGroup.updateVisibility(item.isDiscountActive)
        }
    }
}

/**
 * Server error row; its only behaviour is forwarding the button tap to onClick.
 */
fun cartServerError(onClick: () -> Unit): AdapterDelegate<List<CartAdapterPresentation>> {
    return adapterDelegateViewBinding<CartAdapterPresentation.ServerError, CartAdapterPresentation, ItemErrorServerBinding>(
        { layoutInflater, root ->
            ItemErrorServerBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            binding.btnOpenHome.setOnClickListener { onClick.invoke() }
        }
    }
}

/**
 * Both texts go through setTextOrHideEmpty, so title and content are handled independently of each
 * other.
 */
fun cartInfoMessage(): AdapterDelegate<List<CartAdapterPresentation>> {
    return adapterDelegateViewBinding<CartAdapterPresentation.InfoMessage, CartAdapterPresentation, LayoutInfoHomeMessageBinding>(
        { layoutInflater, root -> LayoutInfoHomeMessageBinding.inflate(layoutInflater, root, false) },
    ) {
        bind {
            binding.tvTitleMessage.setTextOrHideEmpty(item.title)
            binding.content.setTextOrHideEmpty(item.content)
        }
    }
}

/**
 * Stop-list button row; tapping the button calls onClearStopListButtonClick, and the row binds no
 * data from its item.
 */
fun cartStopListButton(onClearStopListButtonClick: () -> Unit): AdapterDelegate<List<CartAdapterPresentation>> {
    return adapterDelegateViewBinding<CartAdapterPresentation.StopListRemoveButton, CartAdapterPresentation, ItemCartStoplistButtonBinding>(
        { layoutInflater, root -> ItemCartStoplistButtonBinding.inflate(layoutInflater, root, false) },
    ) {
        bind {
            binding.okButton.setOnClickListener { onClearStopListButtonClick.invoke() }
        }
    }
}

/**
 * Loading placeholder row; it reuses the category loading layout and has no bind block.
 */
fun loadingCartProduct(): AdapterDelegate<List<CartAdapterPresentation>> {
    return adapterDelegateViewBinding<CartAdapterPresentation.Loading, CartAdapterPresentation, ItemCategoryLoadingBinding>(
        { layoutInflater, root -> ItemCategoryLoadingBinding.inflate(layoutInflater, root, false) }
    ) {
    }
}

/**
 * Network error row; the refresh button forwards taps to onRefreshClicked and binds no item data.
 */
fun cartNetworkError(onRefreshClicked: () -> Unit): AdapterDelegate<List<CartAdapterPresentation>> {
    return adapterDelegateViewBinding<CartAdapterPresentation.NetworkError, CartAdapterPresentation, ItemErrorNetworkBinding>(
        { layoutInflater, root -> ItemErrorNetworkBinding.inflate(layoutInflater, root, false) },
    ) {
        bind {
            binding.btnRefreshPage.setOnClickListener {
                onRefreshClicked.invoke()
            }
        }
    }
}
