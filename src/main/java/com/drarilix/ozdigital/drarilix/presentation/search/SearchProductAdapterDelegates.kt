/*
 * Supplies the AdapterDelegates DSL delegates that draw each SearchProductAdapterPresentation
 * subtype in the search list: a recommendations carousel and its cards, categories, products, a
 * suggestion line, server and network error rows, a loading row and two section titles. Each
 * factory inflates its own view binding, and the adapter picks the delegate whose item type
 * matches the list element. The caller passes in click lambdas, which receive a product guid, a
 * category guid or a suggested query, so navigation happens outside these delegates. Rows that
 * show a price read the currency text from SharedPreferencesManager.updateCurrency() on every
 * bind.
 */
package com.drarilix.ozdigital.drarilix.presentation.search

import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.core.extensions.firstAndLastSpacingDp
import com.selmevo.core.extensions.loadWithRoundCorners
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.setupLinear
import com.selmevo.core.extensions.standardLoad
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.feature_main.models.SearchProductAdapterPresentation
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ItemErrorNetworkBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemErrorServerBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemLoadingBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemSearchRecomendationBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemSearchRecomendationsBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemSearchResultCategoryBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemSearchResultProductBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemSearchSuggestionBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemTitleBinding
import unnamed.applyColorSpan
import unnamed.setTextOrHideEmpty

/**
 * Nests a horizontal list inside one row. The block outside bind runs once per created view
 * holder, so the inner adapter and its spacing are set up once per holder, and each later bind
 * only swaps the items.
 */
fun recommendationsItem(onClick: (String) -> Unit) = adapterDelegateViewBinding<SearchProductAdapterPresentation.Recommendations, SearchProductAdapterPresentation, ItemSearchRecomendationsBinding>(
    { layoutInflater, root -> ItemSearchRecomendationsBinding.inflate(layoutInflater, root, false) }) {

    // Each holder gets one inner adapter. The same onClick is handed to recommendationItem, so a
    // tap on an inner card reports that card's productGuid to the outer caller.
    val adapter by lazy { StandardListAdapter(recommendationItem(onClick)) }

    binding.recommendationsRecycler.apply {
        setupLinear(adapter, RecyclerView.HORIZONTAL, false)

        // Puts 10 dp before the first card and after the last one, and 10 dp between neighbouring
        // cards, all along the horizontal axis.
        firstAndLastSpacingDp(10, 10, DecorationOrientation.HORIZONTAL)
        orientationMatchingSpacingDp(10, DecorationOrientation.HORIZONTAL)
    }

    bind {
        // A recycled holder may still show another row's cards, so the whole inner list is
        // replaced on each bind.
        adapter.setItems(item.recommendationsList)
    }
}

fun recommendationItem(onClick: (String) -> Unit) =
    adapterDelegateViewBinding<SearchProductAdapterPresentation.Recommendation, SearchProductAdapterPresentation, ItemSearchRecomendationBinding>(
        { layoutInflater, root ->
            ItemSearchRecomendationBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }) {

        bind {
            // The currency is fetched again on every bind rather than cached, so a rebound row
            // picks up the current value.
            val currencyName = SharedPreferencesManager.updateCurrency()

            binding.apply {
                // The listener reads item when the tap happens, so it reports the guid of whatever
                // item is bound at that moment.
                root.setOnClickListener {
                    onClick(item.productGuid)
                }
                label.text = item.title
                image.standardLoad(item.imageUrl)
                // A null price becomes an empty string instead of text built from null. For a
                // price p, the result is label_product_price formatted with p, then a space, then
                // the currency name.
                price.setTextOrHideEmpty(
                    item.price?.let {
                        "${getString(R.string.label_product_price, it)} ${(currencyName)}"
                    } ?: ""
                )
            }
        }
    }

fun categoryItem(onClick: (String) -> Unit) =
    adapterDelegateViewBinding<SearchProductAdapterPresentation.Category, SearchProductAdapterPresentation, ItemSearchResultCategoryBinding>(
        { layoutInflater, root ->
            ItemSearchResultCategoryBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }) {

        bind {
            binding.apply {
                root.setOnClickListener {
                    onClick(item.categoryGuid)
                }
                title.text = item.title

                // Category images use 4 dp rounded corners and a category-specific placeholder.
                val cornerRadiusInDp = 4
                val placeholder = R.drawable.ic_placeholder_category

                categoryImage.loadWithRoundCorners(
                    item.imageUrl,
                    cornerRadiusInDp,
                    placeholder
                )
            }
        }
    }

/**
 * Takes two callbacks: onClick for a tap on the whole row and onPriceCLick for a tap on the price.
 * Both receive the productGuid.
 */
fun productItem(onClick: (String) -> Unit, onPriceCLick: (String) -> Unit) =
    adapterDelegateViewBinding<SearchProductAdapterPresentation.Product, SearchProductAdapterPresentation, ItemSearchResultProductBinding>(
        { layoutInflater, root ->
            ItemSearchResultProductBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }) {

        bind {
            val currencyName = SharedPreferencesManager.updateCurrency()

            binding.apply {
                image.standardLoad(
                    item.imageUrl,
                    R.drawable.ic_placeholder_product_search
                )

                root.setOnClickListener {
                    onClick(item.productGuid)
                }
                label.text = item.title
                // The formatted price and the currency name are joined with one space.
                price.text = getString(R.string.label_product_price, item.price) + " " + currencyName
                // Android does not deliver clicks to a disabled view, so onPriceCLick fires only
                // for products where isAvailable is true.
                price.isEnabled = item.isAvailable
                price.setOnClickListener {
                    onPriceCLick(item.productGuid)
                }
                // The unavailable label is shown exactly when the price is disabled.
                labelUnavailable.updateVisibility(!item.isAvailable)

                // cartAmount is passed as text, or as null when there is no amount.
                cartCounterLabel.setTextOrHideEmpty(item.cartAmount?.toString())

                // Visibility is set on every bind, but setup runs only when labels is non-null. A
                // recycled holder whose new item has no labels hides the sticker without resetting
                // it.
                sticker.updateVisibility(item.labels != null)

                item.labels?.let {
                    sticker.setup(it)
                }
            }
        }
    }

fun suggestionItem(onClick: (String) -> Unit) =
    adapterDelegateViewBinding<SearchProductAdapterPresentation.SearchSuggestion, SearchProductAdapterPresentation, ItemSearchSuggestionBinding>(
        { layoutInflater, root ->
            ItemSearchSuggestionBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }) {

        bind {
            binding.apply {

                // The local copy lets the null check smart-cast the value, and the click lambda
                // captures that copy.
                val suggestedQuery = item.suggestion

                if (suggestedQuery != null) {
                    label.text = getString(
                        R.string.label_search_suggestion,
                        item.searchQuery,
                        suggestedQuery
                    )

                    // Colours the suggested query inside the formatted sentence with the accent
                    // colour.
                    label.applyColorSpan(suggestedQuery, R.color.colorAccent)

                    label.setOnClickListener {
                        onClick(suggestedQuery)
                    }

                } else {
                    label.text = getString(
                        R.string.label_search_empty_result,
                        item.searchQuery
                    )
                    // Holders are recycled, so the listener from an earlier suggestion has to be
                    // removed. Otherwise tapping an empty-result message would still search the
                    // old query.
                    label.setOnClickListener(null)
                }
            }
        }
    }

fun errorServerItem(openHome: () -> Unit) =
    adapterDelegateViewBinding<SearchProductAdapterPresentation.ErrorServerItem, SearchProductAdapterPresentation, ItemErrorServerBinding>(
        { layoutInflater, root ->
            ItemErrorServerBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }) {

        bind {
            // The home action is left entirely to the caller through openHome.
            binding.btnOpenHome.setOnClickListener {
                openHome()
            }
        }
    }

fun errorNetworkItem(onRefreshClicked: () -> Unit) =
    adapterDelegateViewBinding<SearchProductAdapterPresentation.ErrorNetworkItem, SearchProductAdapterPresentation, ItemErrorNetworkBinding>(
        { layoutInflater, root ->
            ItemErrorNetworkBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }) {

        bind {
            // Retrying is left to the caller. This row only forwards the button tap.
            binding.btnRefreshPage.setOnClickListener {
                onRefreshClicked()
            }
        }
    }

fun loadingItem() =
    adapterDelegateViewBinding<SearchProductAdapterPresentation.Loading, SearchProductAdapterPresentation, ItemLoadingBinding>(
        { layoutInflater, root -> ItemLoadingBinding.inflate(layoutInflater, root, false) }) {
        // The loading row carries no data, so binding does nothing.
        bind { }
    }

/**
 * This row and searchProductsTitleItem inflate the same ItemTitleBinding, whose root is the text
 * view. Their separate item types let the adapter tell the two titles apart.
 */
fun menuTitleItem() =
    adapterDelegateViewBinding<SearchProductAdapterPresentation.MenuTitle, SearchProductAdapterPresentation, ItemTitleBinding>(
        { layoutInflater, root -> ItemTitleBinding.inflate(layoutInflater, root, false) }) {

        bind {
            binding.apply {
                root.text = getString(R.string.label_menu)
            }
        }
    }

fun searchProductsTitleItem() =
    adapterDelegateViewBinding<SearchProductAdapterPresentation.ProductsTitle, SearchProductAdapterPresentation, ItemTitleBinding>(
        { layoutInflater, root -> ItemTitleBinding.inflate(layoutInflater, root, false) }) {

        bind {
            binding.apply {
                // The products heading has fixed text and does not depend on item.
                root.text = getString(R.string.label_menu_products)
            }
        }
    }
