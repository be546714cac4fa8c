/*
 * Shows one product, identified by a GUID from the fragment arguments, in a bottom sheet that
 * opens fully expanded, and renders state streamed from a ProductViewModel built with that GUID.
 * onViewCreated subscribes to four flows. The product load state swaps the shimmer for the content
 * and, on success, binds the texts and image and attaches the nutrient and topping grids. The
 * nutrient and topping lists feed their adapters, and the total price rewrites the cart button
 * label. Tapping the cart button asks the view model to add to cart and dismisses the sheet from
 * the callback it passes.
 */
package com.drarilix.ozdigital.drarilix.presentation.product

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selmevo.core.data.DataState
import com.selmevo.core.delegates.BundleExtractorDelegate
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.color
import com.selmevo.core.extensions.isNotEmptyOrBlank
import com.selmevo.core.extensions.loadWithTopRoundCorners
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.pxFromDp
import com.selmevo.core.extensions.standardLoad
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.core.extensions.withStringsArgs
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.core_api.models.product.Label
import com.selmevo.core_order.models.ProductComplexModel
import com.selmevo.feature_main.ProductViewModel
import com.selmevo.feature_main.models.LabelPresentation
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.DialogProductBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.applyBoldSpan
import unnamed.setTextOrHideEmpty

class ProductDialogFragment : BottomSheetDialogFragment() {

    /**
     * The GUID is handed to Koin as a constructor parameter, so the arguments must already be set
     * when the view model is first accessed, as newInstance ensures.
     */
    private val viewModel: ProductViewModel by viewModel { parametersOf(productGuid) }

    private lateinit var binding: DialogProductBinding

    // Product GUID from the fragment arguments, empty when absent
    private val productGuid: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(PRODUCT_GUID_KEY) ?: ""
        // Any non-String value stored under the key fails here, while a missing key falls through
        // as an empty GUID.
        if (value !is String) throw ClassCastException("Property $PRODUCT_GUID_KEY has different class type")
        value
    }

    /**
     * Built on first use, with one item delegate for each nutrient kind.
     */
    private val nutrientsAdapter by lazy {
        StandardListAdapter(
            nutrientMeasurementItem(),
            nutrientCaloriesItem(),
            nutrientFatsItem(),
            nutrientCarbohydratesItem(),
            nutrientProteinsItem(),
        )
    }

    private val toppingsAdapter by lazy {
        StandardListAdapter(
            toppingItem(viewModel::checkTopping)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstance: Bundle?): Dialog {
        // The behavior is configured in init, before the sheet is shown. skipCollapsed makes a
        // downward drag dismiss the sheet instead of stopping at a peek.
        return object : BottomSheetDialog(requireContext(), this.getTheme()) {
            init { behavior.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = 10000
            }}
            /**
             * Forwards the outer onCreateDialog bundle rather than the one this callback receives.
             */
            override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstance)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once per view creation and appended to every price label, so a later currency
        // change shows only after the view is recreated.
        val currency = SharedPreferencesManager.updateCurrency()
        view.addBottomInsetAsMargin()

        collectWhenViewCreated(viewModel.productFlow, ::updateProductInfo)
        collectWhenViewCreated(viewModel.nutrientsFLow) { items ->
            (binding.nutrients.layoutManager as GridLayoutManager).let {
                // The span count equals the item count so all nutrients sit in one row, for
                // example 5 items give 5 columns. The cast relies on setupNutrientsLayout having
                // installed a GridLayoutManager.
                it.spanCount = items.size
            }
            nutrientsAdapter.setItems(items)
        }
        collectWhenViewCreated(viewModel.toppingsFlow) { toppings ->
            binding.toppingsGroup.updateVisibility(toppings.isNotEmpty())
            toppingsAdapter.setItems(toppings)
        }
        collectWhenViewCreated(viewModel.totalPriceFlow) {
            // The formatted price string gets the currency appended after a space.
            binding.cartButton.text = getString(R.string.label_add_to_cart, it) + " $currency"
        }
    }

    private fun updateProductInfo(dataState: DataState<ProductComplexModel>) = with(binding) {
        // Every non-Success state shows the shimmer and spacer, disables the button and hides the
        // content group.
        shimmer.root.updateVisibility(dataState !is DataState.Success)
        cartButton.isEnabled = dataState is DataState.Success
        buttonSpace.updateVisibility(dataState !is DataState.Success)
        group.updateVisibility(dataState is DataState.Success)
        if (dataState is DataState.Success) toSuccessPresentation(dataState.data)
    }

    private fun toSuccessPresentation(product: ProductComplexModel) = with(binding) {
        // The sticker is hidden only when labels is null, so an empty list still shows it.
        sticker.updateVisibility(product.labels != null)
        product.labels?.let { sticker.setup(it.toPresentation()) }
        image.standardLoad(product.image?.detailFull, R.drawable.ic_placeholder_product_search)
        label.text = product.title
        image.loadWithTopRoundCorners(product.image?.detailFull, 15)
        label.text = product.title
        // The bold span is computed by formatting the same resource with an empty argument, so
        // only the header prefix is emboldened. It is applied even when the text was hidden.
        ingredients.setTextOrHideEmpty(
            product.ingredients?.takeIf(String::isNotEmptyOrBlank)
                ?.let { getString(R.string.label_ingredients, it) }
        ).run { ingredients.applyBoldSpan(getString(R.string.label_ingredients, "")) }
        description.setTextOrHideEmpty(
            product.description?.takeIf(String::isNotEmptyOrBlank)
                ?.let { getString(R.string.label_product_description_full, it) }
        ).run { description.applyBoldSpan(getString(R.string.label_product_description_full, "")) }
        // For stopped products the button and spacer are hidden and toppings are never attached,
        // although the toppings flow still drives toppingsGroup visibility.
        cartButton.updateVisibility(!product.isStopped)
        cartButton.setOnClickListener { viewModel.addToCart { dismiss() } }
        buttonSpace.updateVisibility(!product.isStopped)
        setupNutrientsLayout()
        if (!product.isStopped) setupToppingsLayout()
    }

    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    private fun setupToppingsLayout() {
        binding.toppings.apply {
            adapter = toppingsAdapter
            // Uses three vertical columns with 5dp spacing both between rows and between columns.
            layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            orientationMatchingSpacingDp(5, DecorationOrientation.VERTICAL)
            orientationMatchingSpacingDp(5, DecorationOrientation.HORIZONTAL)
        }
    }

    private fun setupNutrientsLayout() {
        binding.nutrients.apply {
            adapter = nutrientsAdapter
            // Starts with two spans, which the nutrients collector later overrides with the item
            // count.
            layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
            addItemDecoration(
                NutrientsItemDecoration(
                    dividerColor = color(R.color.green_disabled),
                    dividerHeightPx = pxFromDp(1)
                )
            )
        }
    }

    companion object {

        private const val PRODUCT_GUID_KEY = "PRODUCT_GUID"

        /**
         * Stores the GUID under PRODUCT_GUID_KEY, where the productGuid delegate reads it.
         */
        fun newInstance(productGuid: String) = ProductDialogFragment().apply {
            withStringsArgs(PRODUCT_GUID_KEY to productGuid)
        }
    }
}

/**
 * A label without an image maps to an empty URL rather than being dropped, so the output keeps one
 * entry per label.
 */
internal fun List<Label>.toPresentation(): List<LabelPresentation> = map {
	LabelPresentation(
		imageUrl = it.image?.detailFull ?: ""
	)
}
