/*
 * Home screen fragment that shows the address and delivery time header, a horizontal slider, a
 * two-column category grid, an info message banner and a cart button. onViewCreated sends clicks
 * to navigation calls on the view model, configures both recyclers, triggers the order and
 * payment-link refreshes, then collects view model flows, each of which renders one part of the
 * screen. Both adapters are lazy fragment fields, so they outlive each view. onDestroyView
 * therefore unregisters the slider observer and detaches both adapters before the view goes away.
 */
package com.drarilix.ozdigital.drarilix.presentation.home

import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updatePadding
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.doOnApplyWindowInsets
import com.selmevo.core.extensions.firstAndLastSpacingDp
import com.selmevo.core.extensions.getBottomInset
import com.selmevo.core.extensions.getTopInsets
import com.selmevo.core.extensions.hide
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.setupLinear
import com.selmevo.core.extensions.show
import com.selmevo.core.extensions.spanSizeLookup
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.core_api.models.messages.AddressInfoMessage
import com.selmevo.core_api.models.messages.EmergencyMessage
import com.selmevo.feature_delivery_map.model.DeliveryTimeExceptions
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import com.selmevo.feature_main.models.InfoSliderPresentation
import com.selmevo.feature_main.models.MainAdapterPresentation
import com.selmevo.feature_main_impl.HomeViewModel
import com.selmevo.feature_main_impl.presentation.HomeScreenState
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentHomeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.setTextOrHideEmpty

/**
 * Koin supplies the view model; the layout is inflated by the Fragment constructor and bound
 * through the view binding delegate.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {

    companion object {
        /**
         * Span count of the category grid; a span size of 2 means the item fills a full row.
         */
        const val COLUMNS_COUNT = 2
        /**
         * Length of the repeating span-size pattern used by getSpanSize.
         */
        const val POSITION_PATTERN_COUNT = 4
    }

    /**
     * Binds the inflated layout through FragmentHomeBinding::bind, so it can only be used while
     * the fragment view exists.
     */
    internal val binding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)

    private val viewModel: HomeViewModel by viewModel()

    /**
     * Created once per fragment instance and reused across view recreations; click callbacks in
     * the delegates call straight into the view model.
     */
    private val mainAdapter: StandardListAdapter<MainAdapterPresentation> by lazy {
        StandardListAdapter(
            loading(),
            category(viewModel::handleCategoryClick),
            networkError(viewModel::refresh),
            error(),
            cartButtonMargin()
        )
    }

    /**
     * Slider items are rendered by three delegates, and two of them forward clicks to separate
     * view model handlers.
     */
    private val sliderAdapter: StandardListAdapter<InfoSliderPresentation> by lazy {
        StandardListAdapter(
            loadingSliderItem(),
            orderSliderItem(viewModel::handleOrderSliderClick),
            storySliderItem(viewModel::handleOfferSliderClick),
        )
    }

    /**
     * Kept so that onDestroyView can unregister it; the observer captures the recycler, and the
     * adapter outlives the view.
     */
    private var sliderObserver: RecyclerView.AdapterDataObserver? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Pads the root below the status bar and above the navigation bar
            view.doOnApplyWindowInsets { _, insets, _, _ ->
                binding.root.updatePadding(top = insets.getTopInsets())
                binding.root.updatePadding(bottom = insets.getBottomInset())
                insets
            }

            addressLabel.setOnClickListener {
                viewModel.openMap()
            }
            deliveryTimeLabel.setOnClickListener {
                viewModel.openMap()
            }

            cartButtonLayout.cartButton.setOnClickListener {
                viewModel.openCart()
            }
            cartButtonLayout.cartSum.setOnClickListener {
                viewModel.openCart()
            }

            // Both recyclers are configured before any flow below is collected, so the first item
            // lists land on ready recyclers and the slider observer already sees the first
            // insertion.
            setupAdapter()
            setupSlider()

            binding.searchButton.setOnClickListener {
                viewModel.openProductsSearch()
            }

            binding.profileButton.setOnClickListener {
                viewModel.openProfile()
            }

            // These refreshes run on every view creation, including after returning from the back
            // stack.
            viewModel.refreshOrder()

            viewModel.refreshPaymentLinks()

            // The profile icon switches between the checked and plain user drawable whenever the
            // auth state emits.
            collectWhenViewCreated(viewModel.isAuthUser) { isAuthorized ->
                with(binding.profileButton) {
                    updateIcon(isAuthorized)
                }
            }

            // Updates UI
            collectWhenViewCreated(viewModel.uiState) { state ->
                handleUiState(state)
            }

            // Each of these collections drives exactly one area of the screen and is tied to the
            // view lifecycle by collectWhenViewCreated.
            collectWhenViewCreated(viewModel.mainAdapterFlow) { items ->
                mainAdapter.setItems(items)
            }

            collectWhenViewCreated(viewModel.sliderAdapterFlow) { items ->
                sliderAdapter.setItems(items)
            }

            collectWhenViewCreated(viewModel.infoMessageFlow) { dataState ->
                updateInfoMessageUI(dataState)
            }

            collectWhenViewCreated(viewModel.cartSumFlow) { sum ->
                updateCatButtonState(sum)
            }

            collectWhenViewCreated(viewModel.emergencyMessageFlow) { data ->
                updateEmergencyMessageState(data)
            }

        }
    }

    /**
     * Unregistering happens before the adapters are detached and before super, while binding is
     * still valid.
     */
    override fun onDestroyView() {
        sliderObserver?.let { sliderAdapter.unregisterAdapterDataObserver(it) }
        sliderObserver = null
        // Clearing the adapters lets the destroyed recyclers be released even though the lazy
        // adapters stay alive with the fragment.
        binding.sliderRecycler.adapter = null
        binding.categoriesRecycler.adapter = null
        super.onDestroyView()
    }

    private fun handleUiState(state: HomeScreenState) {
        with(binding) {
            addressLabel.text = state.addressLabel
            updateDeliveryTime(state.deliveryTimeState, state.isPickedUp)
        }
    }

    /**
     * Loads the drawable without a theme, so theme attributes inside it are not resolved.
     */
    private fun MaterialButton.updateIcon(isAuth: Boolean) {
        icon = when {
            isAuth -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_user_checked,
                    null
                )
            }
            else -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_user,
                    null
                )
            }
        }
    }

    /**
     * Only a Success state opens the dialog; null, loading and error states leave the screen
     * unchanged.
     */
    private fun updateEmergencyMessageState(dataState: DataState<EmergencyMessage>?) {
        if (dataState != null && dataState is DataState.Success) {
            viewModel.openEmergencyDialog(dataState.data)
        }
    }

    /**
     * During a reload the banner keeps showing the previous message from oldData instead of
     * flickering; a Success with null data hides it.
     */
    private fun updateInfoMessageUI(state: DataState<AddressInfoMessage>) {
        when {
            state is DataState.Success && state.data != null -> {
                showInfoMessage(state.data?.title, state.data?.content)
            }
            state is DataState.Loading && state.oldData != null -> {
                showInfoMessage(state.oldData?.title, state.oldData?.content)
            }
            else -> {
                hideInfoMessage()
            }
        }
    }

    /**
     * The delayed transition animates the text and visibility changes of children under root;
     * setTextOrHideEmpty is applied to title and content separately.
     */
    private fun showInfoMessage(title: String?, message: String?) {
        with(binding) {
            TransitionManager.beginDelayedTransition(root)
            deliveryMessageLayout.tvTitleMessage.setTextOrHideEmpty(title)
            deliveryMessageLayout.content.setTextOrHideEmpty(message)

            // Showing is queued for the next animation frame, in the same way as hiding, so
            // successive show and hide calls on root take effect in the order they were made.
            binding.root.postOnAnimation {
                deliveryMessageLayout.root.show()
            }
        }
    }

    private fun hideInfoMessage() {
        binding.root.postOnAnimation {
            binding.deliveryMessageLayout.root.hide()
        }
    }

    /**
     * Maps each delivery state to the label text; NoResponseProvider sets the text to null, which
     * leaves the label empty.
     */
    private fun updateDeliveryTime(
        state: DeliveryTimeState,
        pickedUp: Boolean
    ) {
        with(binding) {
            deliveryTimeLabel.text = when (state) {
                is DeliveryTimeState.Loading -> {
                    getString(R.string.label_updating_delivery_time)
                }

                is DeliveryTimeState.ValidZone -> {
                    // The delivery time is formatted into either the pick-up or the delivery
                    // string, depending on whether the order is picked up.
                    getString(
                        if (pickedUp) R.string.label_pick_up_time else R.string.label_delivery_time,
                        state.deliveryTime
                    )

                }

                is DeliveryTimeState.OutOfZone -> {
                    getString(R.string.label_out_of_zone_simple)
                }

                is DeliveryTimeState.InvalidTimeMessage -> {
                    getString(R.string.label_only_scheduled_delivery)
                }

                is DeliveryTimeState.NoResponseProvider -> null

                is DeliveryTimeState.Error -> when (val exception = state.exception) {
                    is DeliveryTimeExceptions.AddressException -> {
                        // A message carried by the address exception takes precedence over the
                        // generic invalid-delivery string.
                        exception.errorMessage
                            ?: getString(R.string.label_invalid_delivery)
                    }
                    DeliveryTimeExceptions.InternetExceptions -> {
                        getString(R.string.label_error_not_loaded_delivery_time)
                    }
                }
            }
        }

    }

    /**
     * The item animator is disabled, and an observer scrolls the slider to the first newly
     * inserted item so that added cards come into view.
     */
    private fun setupSlider() {
        with(binding.sliderRecycler) {
            itemAnimator = null

            sliderObserver = object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    // Scrolling is deferred to the next frame so that the inserted items are laid
                    // out before smoothScrollToPosition runs.
                    binding.sliderRecycler.postOnAnimation {
                        if (positionStart >= 0) {
                            smoothScrollToPosition(positionStart)
                        }
                    }
                }
            }.also { sliderAdapter.registerAdapterDataObserver(it) }

            setupLinear(sliderAdapter, RecyclerView.HORIZONTAL, false)

            // Gives 16dp padding before the first item and after the last one, and 4dp between
            // neighbouring items.
            firstAndLastSpacingDp(16, 16, DecorationOrientation.HORIZONTAL)
            orientationMatchingSpacingDp(4, DecorationOrientation.HORIZONTAL)
        }
    }

    private fun setupAdapter() {
        with(binding.categoriesRecycler) {
            itemAnimator = null

            val manager = GridLayoutManager(requireContext(), COLUMNS_COUNT, RecyclerView.VERTICAL, false)

            // The second-to-last item is forced to half width when the last item is half width, so
            // they share a row. With 7 items, position 5 would normally get span 2, but
            // getSpanSize(6) is 1, so 5 and 6 sit side by side.
            manager.spanSizeLookup = spanSizeLookup {
                if (it == mainAdapter.itemCount - 2
                    && getSpanSize(it + 1) == 1
                ) return@spanSizeLookup 1

                getSpanSize(it)
            }

            layoutManager = manager
            adapter = mainAdapter

            // Adds 8dp horizontal and 10dp vertical spacing between grid items.
            orientationMatchingSpacingDp(8, DecorationOrientation.HORIZONTAL)
            orientationMatchingSpacingDp(10, DecorationOrientation.VERTICAL)
        }
    }

    /**
     * Computes position modulo 4 with integer division. For example, 6 - 6/4*4 = 2 gives span 1,
     * while 4 gives 0 and a full-width span of 2. The pattern therefore repeats as two full rows
     * followed by one row of two half items.
     */
    private fun getSpanSize(position: Int): Int = when (
        position - position / POSITION_PATTERN_COUNT * POSITION_PATTERN_COUNT
    ) {
        0, 1 -> 2
        2, 3 -> 1
        else -> 2
    }

    /**
     * Auto-size is configured on every emission, between 10 and 20 sp in 1 sp steps; the unit 2 is
     * noted inline as COMPLEX_UNIT_SP.
     */
    private fun updateCatButtonState(sum: String?) {
        with(binding) {

            // The slide transition is targeted only at the cart button layout, so other children
            // of root change without this animation.
            val slideDown = Slide(Gravity.BOTTOM).apply {
                addTarget(R.id.cart_button_layout)
            }

            with(cartButtonLayout) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    cartSum, 10, 20, 1,
                    2 /* TypedValue.COMPLEX_UNIT_SP */
                )

                root.postOnAnimation {
                    // A null or empty sum hides the button without a transition; any other sum
                    // updates the text under the slide transition first.
                    if (sum.isNullOrEmpty()) {
                        root.hide()
                    } else {
                        TransitionManager.beginDelayedTransition(binding.root, slideDown)
                        cartSum.text = getString(R.string.label_cart_button_with_sum, sum)
                        // for hide view (when price == 0)
                        if (sum == "0") {
                            cartButtonLayout.root.hide()
                        } else {
                            cartButtonLayout.root.show()
                        }
                    }
                }
            }
        }
    }

}
