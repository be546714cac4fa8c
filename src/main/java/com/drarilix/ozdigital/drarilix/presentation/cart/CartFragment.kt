/*
 * Shows the cart screen: a multi-type list of cart rows, a minimum-order-price progress block and
 * an order button, all driven by CartViewModel. onViewCreated sets up the toolbar, button and
 * list, then collects two flows. Each cartProductFlow emission replaces the adapter items and
 * decides whether the order button is shown. Each minPricePresentationFlow emission sets the price
 * label, progress and the button's state. The order button's state is written both by its click
 * handler and by the min-price updates, so the latest min-price emission decides what it shows.
 */
package com.drarilix.ozdigital.drarilix.presentation.cart

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.setSwipeItemTouchHelper
import com.selmevo.core.extensions.setupLinearVertical
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.core.extensions.verticalListDividers
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.Direction
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.feature_main.CartViewModel
import com.selmevo.feature_main.models.CartAdapterPresentation
import com.selmevo.feature_main.models.MinPricePresentation
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentCartBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("TooManyFunctions")
class CartFragment : Fragment(R.layout.fragment_cart) {

    /**
     * Reads views from the fragment's current view, so use it only while that view exists.
     */
    private val binding by viewBinding(FragmentCartBinding::bind)

    private val viewModel by viewModel<CartViewModel>()

    /**
     * Created on first use and then held by the fragment, so it outlives each view. Every row
     * callback forwards straight to a viewModel method. The order of delegates here fixes the
     * numeric view types that setupProductsRecycler tests against, so reordering them changes
     * spacing, dividers and swipe behaviour.
     */
    private val productAdapter by lazy {
        StandardListAdapter(
            loadingCartProduct(),
            cartProduct(
                onIncrementClick = viewModel::copyCartProduct,
                onDecrementClick = viewModel::deleteCartProduct,
                openProductClick = viewModel::openProduct
            ),
            cartStopListHeader(),
            cartStopProduct(),
            cartStopListButton(onClearStopListButtonClick = viewModel::clearStoppedProducts),
            cartInfoMessage(),
            cartNetworkError(onRefreshClicked = viewModel::refresh),
            cartServerError(viewModel::openHome),
            cartSettings(
                incrementCutlery = viewModel::incrementCutlery,
                decrementCutlery = viewModel::decrementCutlery
            ),
            cartSushiSettings(
                incrementSet = viewModel::incrementSet,
                decrementSet = viewModel::decrementSet,
                incrementGinger = viewModel::incrementGinger,
                decrementGinger = viewModel::decrementGinger,
                incrementWasabi = viewModel::incrementWasabi,
                decrementWasabi = viewModel::decrementWasabi,
                incrementSauce = viewModel::incrementSauce,
                decrementSauce = viewModel::decrementSauce,
                setSummaryChecked = viewModel::setSummarySetting
            ),
            cartSummary()

        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        // The button stays in Loading until the first min-price emission replaces it with Valid or
        // Error.
        orderButton.updateState(LoadingButtonState.Loading)

        root.addStatusBarInsetToTopMargin()

        toolbar.setNavigationOnClickListener { viewModel.handleBack() }
        toolbar.inflateMenu(R.menu.cart_menu)
        // Returns false for any other item so the click is left unconsumed, and true only after
        // clearCart.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.clearCart -> viewModel.clearCart()
                else -> return@setOnMenuItemClickListener false
            }
            true
        }

        orderButton.addBottomInsetAsMargin()
        orderButton.setOnClickListener {
            // Nothing else in this class resets Loading after a click; only a later min-price
            // emission replaces it.
            orderButton.updateState(LoadingButtonState.Loading)
            viewModel.openOrdering()
        }

        setupProductsRecycler()

        collectWhenViewCreated(viewModel.cartProductFlow) {
            // Each emission replaces the whole list rather than patching rows.
            productAdapter.items = it
            updateOrderButtonVisibility(it)
        }

        collectWhenViewCreated(viewModel.minPricePresentationFlow) {
            updateMinPriceViews(it)
        }
    }

    /**
     * Example: minPrice 500 and price 320 give a bar with max 500 and progress 320. The group is
     * visible and the button shows the minimum as an error while isValid is false. The currency is
     * read again on every emission and appended after a space.
     */
    private fun updateMinPriceViews(pricePresentation: MinPricePresentation) {
        val currency = SharedPreferencesManager.updateCurrency()
        binding.minPriceLabel.text =
            getString(R.string.label_min_price, pricePresentation.diff) + " ${currency}"
        binding.minPriceProgress.max = pricePresentation.minPrice
        binding.minPriceProgress.progress = pricePresentation.price
        binding.minPriceGroup.updateVisibility(!pricePresentation.isValid)
        binding.orderButton.updateState(
            if (pricePresentation.isValid) LoadingButtonState.Valid
            else LoadingButtonState.Error(
                getString(
                    R.string.label_min_order_price,
                    pricePresentation.minPrice
                ) + " ${currency}"
            )
        )
    }

    override fun onDestroyView() {
        // The adapter is held by the fragment and outlives the view, so it is detached before the
        // view is torn down.
        binding.productsRecycler.adapter = null
        super.onDestroyView()
    }

    private fun setupProductsRecycler() = with(binding) {
        productsRecycler.setupLinearVertical(productAdapter)

        // Adds 10dp vertical spacing to every row except types 1 and 8. Negative positions, such
        // as a row no longer in the adapter, get none.
        productsRecycler.orientationMatchingSpacingDp(
            spacingDp = 10,
            orientation = DecorationOrientation.VERTICAL,
            drawSpacing = { position ->
                when {
                    position < 0 -> false
                    else -> productAdapter.getItemViewType(position) != 1 && productAdapter.getItemViewType(position) != 8
                }
            },
        )
        // Adds 20dp horizontal spacing to every row except type 1.
        productsRecycler.orientationMatchingSpacingDp(
            spacingDp = 20,
            orientation = DecorationOrientation.HORIZONTAL,
            drawSpacing = { position ->
                when {
                    position < 0 -> false
                    else -> productAdapter.getItemViewType(position) != 1
                }
            },
        )
        // Draws a bottom divider only under rows of type 4 or 8. Negative positions are skipped.
        productsRecycler.verticalListDividers(
            1,
            R.color.gray_dark_opacity_06,
            Direction.BOTTOM,
            10,
            20
        ) { position ->
            when {
                position < 0 -> false
                else -> productAdapter.getItemViewType(position).let { it == 4 || it == 8 }
            }
        }

        productsRecycler.setSwipeItemTouchHelper(
            swipeDrawable = R.drawable.ic_delete_product,
            swipeColor = R.color.orange,
            // cartProduct is the second delegate of the adapter, so its rows have view type 1.
            canSwiped = { position -> productAdapter.getItemViewType(position) == 1 },
            onSwipe = { position ->
                (productAdapter.items[position] as? CartAdapterPresentation.Product)?.let {
                    // Removes every matching unit of the swiped product, not just one, using its
                    // cart id, title, count and guid.
                    viewModel.deleteSameCartProducts(
                        cartId = it.cartId,
                        title = it.title,
                        count = it.count,
                        productGuid = it.guid
                    )
                    // The list itself only changes when cartProductFlow emits. Rebinding here
                    // redraws the swiped row from the current items until then.
                    productAdapter.notifyDataSetChanged()
                }
            },
        )
    }

    private fun scrollOnFirstItem(recyclerView: RecyclerView) {
        // Does nothing if the list does not use a LinearLayoutManager. Offset 0 puts the first row
        // flush with the top.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        layoutManager.scrollToPositionWithOffset(0, 0)
    }

    fun scrollToTop() = scrollOnFirstItem(binding.productsRecycler)

    /**
     * Only the first row is checked. For example, [ServerError] hides the button, while [Product,
     * NetworkError] keeps it visible.
     */
    private fun FragmentCartBinding.updateOrderButtonVisibility(presentationList: List<CartAdapterPresentation>) {
        val hasUnhandledServerError =
            presentationList.firstOrNull() is CartAdapterPresentation.ServerError
        val hasUnhandledNetworkError =
            presentationList.firstOrNull() is CartAdapterPresentation.NetworkError
        orderButton.updateVisibility(
            !hasUnhandledServerError && !hasUnhandledNetworkError
        )
    }

}
