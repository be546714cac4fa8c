/*
 * Shows one section's products in a vertical list, with a horizontal strip of subsections, a
 * toolbar title and a cart button. The section and product guids are read from the fragment
 * arguments and passed to SectionViewModel. After that the fragment mostly renders what the view
 * model emits: each flow collected in onViewCreated updates one part of the screen. Clicks, the
 * visible scroll position and the overscroll past the list end are sent back to the view model.
 * The currentOffset values then grow a "next section" indicator and can switch the category.
 */
package com.drarilix.ozdigital.drarilix.presentation.section

import android.animation.ArgbEvaluator
import android.content.res.ColorStateList
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.delegates.BundleExtractorDelegate
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenStarted
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.firstAndLastSpacingDp
import com.selmevo.core.extensions.getColorCompat
import com.selmevo.core.extensions.hide
import com.selmevo.core.extensions.isEmptyOrBlank
import com.selmevo.core.extensions.nextSectionVibration
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.scrollCallback
import com.selmevo.core.extensions.setupLinear
import com.selmevo.core.extensions.setupLinearVertical
import com.selmevo.core.extensions.show
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.core.extensions.withStringsArgs
import com.selmevo.core.ui.CenterSmoothScroller
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.StartSmoothScroller
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.feature_main.SectionViewModel
import com.selmevo.feature_main.models.SectionProductPresentation
import com.selmevo.feature_main.models.SubsectionPresentation
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentSectionBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SectionFragment : Fragment(R.layout.fragment_section) {

    private val binding: FragmentSectionBinding by viewBinding(FragmentSectionBinding::bind)

    /**
     * A missing argument, or no arguments at all, yields ""; a value of any other type throws
     * ClassCastException when the property is first read.
     */
    private val sectionGuid: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(SECTION_GUID_KEY) ?: ""
        if (value !is String) {
            throw ClassCastException("Property $SECTION_GUID_KEY has different class type")
        }
        value
    }
    /**
     * Read the same way as sectionGuid; newInstance turns a null product guid into "" before it
     * gets here.
     */
    private val productGuid: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(PRODUCT_GUID_KEY) ?: ""
        if (value !is String) {
            throw ClassCastException("Property $PRODUCT_GUID_KEY has different class type")
        }
        value
    }

    /**
     * The guids are passed to Koin in this order, so the view model's parameters must match it;
     * the first access to viewModel reads both arguments, so the arguments must already be set.
     */
    private val viewModel: SectionViewModel by viewModel { parametersOf(sectionGuid, productGuid) }
    private val colorEvaluator = ArgbEvaluator()

    /**
     * One instance is reused for every scrollToProduct call; it is lazy because requireContext
     * only works once the fragment is attached.
     */
    private val centerSmoothScroller by lazy {
        CenterSmoothScroller(requireContext())
    }

    /**
     * Subcategory clicks that carry a null guid are dropped instead of reaching the view model.
     */
    private val subcategoriesAdapter by lazy {
        StandardListAdapter<SubsectionPresentation>(
            loadingSubcategory(),
            subcategoryItem { guid -> guid?.let(viewModel::handleSubcategoryClick) }
        )
    }

    /**
     * Renders four kinds of rows: loading, products (click and add-to-cart go to the view model),
     * a cart-button margin, and an error row whose action calls refresh.
     */
    private val productsAdapter by lazy {
        StandardListAdapter<SectionProductPresentation>(
            loading(),
            productItem(viewModel::handleProductClick, viewModel::addToCart),
            cartButtonMargin(),
            error(viewModel::refresh)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            toolbar.addStatusBarInsetToTopMargin()
            toolbar.setNavigationOnClickListener { viewModel.handleBack() }

            // Both the button and its sum label open the cart.
            cartButtonLayout.cartButton.setOnClickListener { viewModel.openCart() }
            cartButtonLayout.cartSum.setOnClickListener { viewModel.openCart() }
            root.addBottomInsetAsMargin()

            setupRecycler()
            setupSubcategoriesRecycler()
            setupOverScroll()

            // An empty product list sends the user back, but the empty list is still handed to the
            // adapter.
            collectWhenViewCreated(viewModel.productsFlow) { products ->
                if (products.isEmpty()) {
                    viewModel.handleBack()
                }
                productsAdapter.setItems(products)
            }

            collectWhenViewCreated(viewModel.subsectionsFlow) { items ->
                toSubsectionPresentation(this, items)
            }

            collectWhenViewCreated(viewModel.scrollToFlow) { productGuid ->
                scrollToProduct(productGuid)
            }

            collectWhenViewCreated(viewModel.categoryNameFlow) { categoryName ->
                toolbar.title = categoryName
            }

            // Null values are dropped and consecutive repeats suppressed, so the view model hears
            // only real changes.
            collectWhenViewCreated(productsRecycler.scrollCallback().filterNotNull().distinctUntilChanged()) {
                viewModel.onCurrentVisiblePositionChanged(it)
            }

            // Posting defers the scroll until the pending layout pass; a new StartSmoothScroller
            // is built per emission because each run takes its own target.
            collectWhenViewCreated(viewModel.currentCategoryPosition) { targetPosition ->
                productsRecycler.post {
                    val smoothScroller = StartSmoothScroller(requireContext()).apply {
                        this.targetPosition = targetPosition
                    }
                    productsRecycler.layoutManager?.startSmoothScroll(smoothScroller)
                }
            }

            // setPadding takes pixels, so 10 and 72 are pixel values: true gives 10, false gives
            // 72.
            collectWhenViewCreated(viewModel.cartProductsFlow) { showButton ->
                productsRecycler.setPadding(
                    productsRecycler.paddingLeft,
                    productsRecycler.paddingTop,
                    productsRecycler.paddingRight,
                    if (showButton) 10 else 72,
                )
            }

            collectWhenViewCreated(viewModel.cartSumFlow) { cartSum ->
                updateCatButtonState(cartSum)
            }

            // Each value destructures into offset, next section name, next section guid and state,
            // in that order.
            collectWhenStarted(viewModel.currentOffset) { (offset, nextSectionName, nextSectionGuid, state) ->
                toNextSectionPresentation(offset, nextSectionName, colorEvaluator, state, nextSectionGuid)
            }
        }
    }

    /**
     * A blank guid, no matching Product row, or a layout manager that is not a LinearLayoutManager
     * all return without scrolling. The index is the adapter position, which counts every row
     * type, so the matched product is centred wherever it sits among loading or margin rows.
     */
    private fun scrollToProduct(productGuid: String) {
        if (productGuid.isEmptyOrBlank()) return
        val position = productsAdapter.items.indexOfFirst {
            it is SectionProductPresentation.Product && it.guid == productGuid
        }.takeIf { it >= 0 } ?: return

        ((binding.productsRecycler.layoutManager as? LinearLayoutManager)
            ?: return)
            .apply {
                centerSmoothScroller.targetPosition = position
                startSmoothScroll(centerSmoothScroller)
            }
    }

    private fun toSubsectionPresentation(
        binding: FragmentSectionBinding,
        items: List<SubsectionPresentation>
    ) {
        // The index is counted among Subsection items only; for example, three Subsections with
        // the third selected give 2, which becomes the scroll target.
        val selectedIndex =
            items.filterIsInstance<SubsectionPresentation.Subsection>()
                .indexOfFirst { subsection -> subsection.isSelected }

        if (selectedIndex != -1) {
            binding.subcategoriesRecycler.post {
                // The posted runnable can run after the fragment is detached, and requireContext
                // would then throw.
                if (isAdded) {
                    val smoothScroller =
                        CenterSmoothScroller(requireContext()).apply {
                            targetPosition = selectedIndex
                        }
                    binding.subcategoriesRecycler.layoutManager?.startSmoothScroll(
                        smoothScroller
                    )
                }
            }
        }

        // The posted scroll runs only after this call returns, so the new items are already
        // submitted when it starts.
        subcategoriesAdapter.setItems(items)
    }

    private fun setupOverScroll() = with(binding) {

        OverScrollDecoratorHelper.setUpOverScroll(productsRecycler, OverScrollDecoratorHelper.ORIENTATION_VERTICAL)
            .setOverScrollUpdateListener { _, state, offset ->
                // Only pulling past the end of the list is reported
                if (offset > 0) {
                    return@setOverScrollUpdateListener
                } else if (offset < 0) {
                    viewModel.handleOverScroll(offset, state)
                }
            }
    }

    /**
     * An offset of 10 or less hides the indicator. The raw offset drives the progress circle, and
     * the offset over 100 drives the tint and scale fraction. An offset of exactly 100 vibrates,
     * and offset above 100 with state 3 replaces the category with the next one.
     */
    private fun toNextSectionPresentation(
        offset: Int,
        nextSectionName: String,
        colorEvaluator: ArgbEvaluator,
        state: Int,
        nextSectionGuid: String
    ) {
        val offsetView = binding.offsetView

        val grey40 = requireContext().getColorCompat(R.color.green_disabled)
        val greenPrimaryColor = requireContext().getColorCompat(R.color.green_light)
        val grey20 = requireContext().getColorCompat(R.color.gray_light)
        val grey90 = requireContext().getColorCompat(R.color.gray_dark)

        offsetView.root.updateVisibility(offset > 10, true)
        offsetView.nextSectionTitle.text = nextSectionName

        offsetView.progressCircular.progress = offset

        // For example, an offset of 50 gives 0.5, so both tints sit halfway between their two
        // colors. Offsets over 100 give a fraction of 1.
        val fraction = (offset.toFloat() / 100).coerceAtMost(1f)

        val iconBackgroundColor =
            colorEvaluator.evaluate(fraction, grey40, greenPrimaryColor) as Int
        val arrowColor = colorEvaluator.evaluate(fraction, grey20, grey90) as Int

        offsetView.statusImage.backgroundTintList = ColorStateList.valueOf(iconBackgroundColor)
        offsetView.statusArrow.backgroundTintList = ColorStateList.valueOf(arrowColor)

        // The pivot is bottom-centre, so the view grows upward from its bottom edge; an offset of
        // 25 draws it at a quarter of its size.
        offsetView.root.pivotX = (offsetView.root.width / 2).toFloat()
        offsetView.root.pivotY = offsetView.root.height.toFloat()
        offsetView.root.scaleX = fraction.coerceAtMost(1f)
        offsetView.root.scaleY = fraction.coerceAtMost(1f)

        // This uses exact equality, so an update that jumps from 98 to 102 never vibrates.
        if (offset == 100) {
            requireContext().nextSectionVibration(100)
        }

        if (state == 3 && offset > 100) {
            viewModel.replaceCategory(nextSectionGuid)
        }
    }

    private fun setupSubcategoriesRecycler() = with(binding.subcategoriesRecycler) {
        setupLinear(subcategoriesAdapter, LinearLayoutManager.HORIZONTAL, false)
        // With no item animator, replaced items and selection changes appear at once instead of
        // animating.
        itemAnimator = null
        firstAndLastSpacingDp(16, 16, DecorationOrientation.HORIZONTAL)
        orientationMatchingSpacingDp(4, DecorationOrientation.HORIZONTAL)
    }

    private fun setupRecycler() = with(binding.productsRecycler) {
        setupLinearVertical(productsAdapter)
        orientationMatchingSpacingDp(10, DecorationOrientation.VERTICAL)
        // With no item animator, product list updates are not animated.
        itemAnimator = null
    }

    /**
     * The currency is re-read on every emission, and the cart icon replays its scale animation
     * each time, even when the sum is unchanged. The label is the formatted sum string, a space,
     * then the currency.
     */
    private fun updateCatButtonState(sum: String?) {
        val currency = SharedPreferencesManager.updateCurrency()
        with(binding) {
            updateCartAnimation()

            val transition = Slide(Gravity.BOTTOM)
                .apply { addTarget(R.id.cart_button_layout) }
            with(cartButtonLayout) {
                cartSum.text = "${
                    getString(
                        R.string.label_cart_button_with_sum,
                        sum
                    )
                } $currency"
                // The visibility change waits for the next animation frame and runs inside a Slide
                // transition aimed at the cart button layout, so the button slides in or out from
                // the bottom.
                root.postOnAnimation {
                    TransitionManager.beginDelayedTransition(binding.root, transition)
                    // Only null or the exact string "0" hides the button; a sum such as "0.00"
                    // still shows it.
                    if (sum == null || sum == "0") {
                        root.hide()
                    } else {
                        root.show()
                    }
                }
            }
        }
    }

    private fun updateCartAnimation() {
        // The animation is reloaded and restarted on each call, which cuts off any run still in
        // progress.
        binding.cartButtonLayout.cartImage
            .startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.scale
                )
            )
    }

    companion object {

        /**
         * These keys must match the ones the guid delegates read; a mismatch leaves the guids as
         * "".
         */
        private const val SECTION_GUID_KEY = "SECTION_GUID"
        private const val PRODUCT_GUID_KEY = "PRODUCT_GUID"

        /**
         * A null product guid is stored and read back as "".
         */
        fun newInstance(sectionGuid: String, productGuid: String?): SectionFragment = SectionFragment().apply {
            withStringsArgs(
                SECTION_GUID_KEY to sectionGuid,
                PRODUCT_GUID_KEY to productGuid.orEmpty()
            )
        }
    }
}
