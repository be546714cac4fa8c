/*
 * Shows a product search screen. Typed text is debounced and passed to SearchProductViewModel,
 * whose result flow fills a two-column grid built from a multi-type adapter, and whose suggestion
 * flow writes back into the input field. A cart button at the bottom slides in or out whenever the
 * cart-sum flow emits. The view model is initialised and every flow is collected in onViewCreated,
 * while the adapter and view pool are created lazily and live as long as the fragment. Span sizes
 * and spacing decorations both depend on the adapter's view types, so those rules have to change
 * together.
 */
package com.drarilix.ozdigital.drarilix.presentation.search

import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.customSpacingDp
import com.selmevo.core.extensions.hide
import com.selmevo.core.extensions.hideSoftKeyboard
import com.selmevo.core.extensions.launch
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.show
import com.selmevo.core.extensions.textChanges
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.SpacingDp
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.feature_main.SearchProductViewModel
import com.selmevo.feature_main.models.SearchProductAdapterPresentation
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentSearchBinding
import kotlinx.coroutines.flow.debounce
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : Fragment(R.layout.fragment_search) {

    /**
     * Created once per fragment instance and attached to each new recycler in
     * setupResultsRecycler, so pooled holders outlive a destroyed view.
     */
    private val searchRecycledViewPool by lazy { RecyclerView.RecycledViewPool() }
    private val binding: FragmentSearchBinding by viewBinding(FragmentSearchBinding::bind)

    private val viewModel: SearchProductViewModel by viewModel()

    /**
     * Every click callback is a reference to a view model method, so item actions go straight to
     * the view model rather than through the fragment.
     */
    private val resultsAdapter: StandardListAdapter<SearchProductAdapterPresentation> by lazy {
        StandardListAdapter(
            recommendationsItem(viewModel::openProduct),
            loadingItem(),
            menuTitleItem(),
            categoryItem(viewModel::openCategory),
            searchProductsTitleItem(),
            productItem(
                viewModel::openProduct,
                viewModel::addToCart
            ),
            suggestionItem(viewModel::applySearchSuggestion),
            errorNetworkItem(viewModel::refresh),
            errorServerItem(viewModel::openHome)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so init is called again each time the view is rebuilt.
        launch { viewModel.init() }

        binding.root.addBottomInsetAsMargin()
        binding.query.addStatusBarInsetToTopMargin()

        // Only text left unchanged for 500 ms reaches the view model: typing "ab" and then "abc"
        // within 300 ms sends only "abc".
        collectWhenViewCreated(binding.inputQuery.textChanges().debounce(SEARCH_INPUT_DELAY)) {
            viewModel.updateSearchQuery(it)
        }

        setupResultsRecycler()

        collectWhenViewCreated(viewModel.searchResultFlow) {
            resultsAdapter.setItems(it)
        }
        // Setting the text also fires textChanges, so an applied suggestion comes back through the
        // debounced query path; the selection call puts the cursor at the end.
        collectWhenViewCreated(viewModel.suggestionFlow) {
            binding.inputQuery.setText(it)
            binding.inputQuery.setSelection(it.length)
        }
        collectWhenViewCreated(viewModel.cartSumFlow, ::updateCatButtonState)

        binding.cartButtonLayout.apply {

            // Returning false leaves the touch to the recycler, so scrolling still works while the
            // keyboard is dismissed.
            binding.resultsRecycler.setOnTouchListener { view, motionEvent ->
                view.performClick()
                hideSoftKeyboard()
                false
            }

            cartButton.setOnClickListener {
                viewModel.openCart()
            }
            cartSum.setOnClickListener {
                hideSoftKeyboard()
                viewModel.openCart()
            }
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the fragment-lived adapter from keeping the destroyed
        // recycler reachable.
        binding.resultsRecycler.adapter = null
        super.onDestroyView()
    }

    private fun setupResultsRecycler() {

        binding.resultsRecycler.apply {
            adapter = resultsAdapter
            setRecycledViewPool(searchRecycledViewPool)

            (GridLayoutManager(requireContext(), SPAN_COUNT, GridLayoutManager.VERTICAL, false)).apply {
                // View types that are positive multiples of 5 take a single column, everything else spans the row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val itemViewType = resultsAdapter.getItemViewType(position)
                        // For example, types 5 and 10 take one of the two columns, while types 0
                        // and 3 take both.
                        return if ((itemViewType > 0) && (itemViewType % 5 == 0)) 1 else 2
                    }
                }
                layoutManager = this
            }

            // Applies 12 dp of vertical spacing to every item.
            orientationMatchingSpacingDp(spacingDp = 12, orientation = DecorationOrientation.VERTICAL)
            // Side spacing is drawn only for negative indices or view types 0 and 5; every other
            // type is laid out without it.
            orientationMatchingSpacingDp(
                spacingDp = 20,
                orientation = DecorationOrientation.HORIZONTAL,
                drawSpacing = { index ->
                    !((index >= 0) &&
                        (resultsAdapter.getItemViewType(index) != 0) &&
                        (resultsAdapter.getItemViewType(index) != 5))
                }
            )
            // Grid items in odd and even positions get mirrored side spacing
            customSpacingDp(
                spacingDp = SpacingDp(left = 20, right = 10),
                drawSpacing = { index ->
                    (index >= 0) && (resultsAdapter.getItemViewType(index) == 5) && ((index % 2) == 1)
                }
            )
            // Parity comes from the adapter position, not the grid column: a type-5 item at index
            // 4 gets 10 left and 20 right, and one at index 3 gets 20 left and 10 right.
            customSpacingDp(
                spacingDp = SpacingDp(left = 10, right = 20),
                drawSpacing = { index ->
                    (index >= 0) && (resultsAdapter.getItemViewType(index) == 5) && ((index % 2) == 0)
                }
            )
        }
    }

    /**
     * On every cart-sum emission, this reads the currency, plays the scale animation, updates the
     * label and then slides the layout in or out.
     */
    private fun updateCatButtonState(sum: String?) {
        val currency = SharedPreferencesManager.updateCurrency()
        updateCartAnimation()

        val transition = Slide(Gravity.BOTTOM).apply {
            addTarget(R.id.cart_button_layout)
        }
        binding.cartButtonLayout.apply {
            cartSum.text = getString(R.string.label_cart_button_with_sum, sum) + " " + currency
            // Defers the slide transition and the visibility change to the next animation frame.
            root.postOnAnimation {
                TransitionManager.beginDelayedTransition(binding.root, transition)
                // The button is hidden only for null or the exact string "0"; any other value
                // shows it.
                if (sum != null && (sum != "0")) root.show() else root.hide()
            }
        }
    }

    private fun updateCartAnimation() {
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.scale)
        binding.cartButtonLayout.cartImage.startAnimation(anim)
    }

    companion object {
        /**
         * Must match the span size of 2 returned for full-width items.
         */
        private const val SPAN_COUNT = 2
        private const val SEARCH_INPUT_DELAY = 500L
    }
}
