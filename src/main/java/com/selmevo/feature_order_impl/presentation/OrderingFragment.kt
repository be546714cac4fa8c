/*
 * Shows the order checkout screen: a vertical list of error, address, settings, payment and
 * summary rows, plus a create-order button whose look follows a state from the view model.
 * onViewCreated builds the adapter first, then wires the toolbar, insets and recycler, starts
 * collecting the button-state and list flows, and finally pushes any saved promo code into the
 * view model. Row callbacks are view model methods, apart from a keyboard-hiding lambda and the
 * recycler handed to the settings row. The saved promo code lives in SharedPreferencesManager; it
 * is read when the view is created and cleared when the button is tapped.
 */
package com.selmevo.feature_order_impl.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.hideSoftKeyboard
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.setupLinearVertical
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.core.extensions.verticalListDividers
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.Direction
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core.utils.SingleEventHandler
import com.selmevo.core_api.models.payments.PaymentTypeDomain
import com.selmevo.feature_order.models.order.OrderButtonPresentation
import com.selmevo.feature_order.models.order.OrderingAdapterPresentation
import com.selmevo.feature_order_impl.OrderingViewModelImpl
import com.selmevo.feature_order_impl.R
import com.selmevo.feature_order_impl.databinding.FragmentOrderingBinding
import com.selmevo.feature_order_impl.presentation.button.LoadingButton
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.yandex.mapkit.MapKitFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Starts MapKit when the fragment's view is created; onDestroyView stops it, so each map start is paired
 * with a stop.
 */
class OrderingFragment : Fragment(R.layout.fragment_ordering) {

    private val binding by viewBinding(FragmentOrderingBinding::bind)

    private val viewModel : OrderingViewModelImpl by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMap()
        // The adapter has to exist before setupOrdersRecycler and the list collector touch it;
        // reading the lateinit field earlier would throw.
        orderAdapter = createOrderAdapter()
        with(binding) {
            viewModel.initialize()

            toolbar.apply {
                addStatusBarInsetToTopMargin()
                setNavigationOnClickListener { viewModel.handleBack() }

            }

            root.addBottomInsetAsMargin()

            setupOrdersRecycler()

            // The saved promo code is cleared right after createOrder returns, without waiting for
            // any result of the order.
            buttonCreateOrder.setOnClickListener {
                viewModel.createOrder()
                SharedPreferencesManager.clearPromocode()
                it.requestFocus()
            }

            collectWhenViewCreated(viewModel.getOrderButtonStateFlow()) { state ->
                updateButtonState(state)
            }

            collectWhenViewCreated(viewModel.getOrderPresentationFlow()) { list ->
                orderAdapter.items = list
            }

            // A non-empty saved code is set and then applied; a null or empty value makes the view
            // model clear its promo state instead.
            val promocode = SharedPreferencesManager.getPromocode()
            if (!promocode.isNullOrEmpty()) {
                viewModel.setPromoCode(promocode)
                viewModel.applyPromo()
            } else {
                viewModel.clearPromo()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops MapKit, paired with the start made in onViewCreated.
        MapKitFactory.getInstance().onStop()
    }

    private fun setupOrdersRecycler() {
        with(binding) {
            orderRecycler.apply {
                // The pool is held by the fragment rather than the view, so a recycler built for a
                // later view reuses the same pool.
                setRecycledViewPool(recyclerPool)
                setupLinearVertical(orderAdapter)
                orientationMatchingSpacingDp(10, DecorationOrientation.VERTICAL)
                orientationMatchingSpacingDp(16, DecorationOrientation.HORIZONTAL)
                verticalListDividers(
                    1,
                    R.color.gray_dark_opacity_06,
                    Direction.BOTTOM,
                    16,
                    20
                )
            }
        }
    }

    private fun setupMap() {
        MapKitFactory.getInstance().onStart()
    }

    /**
     * Created once per fragment instance and handed to the payment rows.
     */
    private val singleEventHandler by lazy {
        SingleEventHandler(500L)
    }

    private val recyclerPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    /**
     * Built anew for each view in onViewCreated; it reads binding, so the
     * view must already exist at that point.
     */
    private lateinit var orderAdapter: StandardListAdapter<OrderingAdapterPresentation>

    private fun createOrderAdapter(): StandardListAdapter<OrderingAdapterPresentation> {
        return with(binding) {
            // Rows are registered in this order: server error, network error, address, settings,
            // payment, summary.
            StandardListAdapter(
                serverError(viewModel::handleBack),
                networkError(viewModel::refresh),
                address(viewModel::openAddressDetails),
                settings(
                    viewModel::saveOrderComment,
                    viewModel::setCallConfirmValue,
                    viewModel::openTimeChoiceDialog,
                    viewModel::openDateSelectorDialog,
                    viewModel::openTimeSelectorDialog, orderRecycler,
                    { hideKeyBoard(it) }
                ),
                payment(
                    singleEventHandler,
                    viewModel::openPaymentTypeSelect,
                    viewModel::saveCurrentChangeValue,
                    viewModel::setWithoutChangeValue,
                    viewModel::openApplyBonusPointsDialog,
                    viewModel::onBonusesCheck,
                    viewModel::applyPromo,
                    viewModel::setPromoCode,
                    viewModel::clearPromoError,
                    viewModel::clearPromo
                ),
                summary()
            )
        }
    }

    /**
     * Only a false flag hides the keyboard; true leaves it as it is. For example, the settings row
     * calling back with false triggers hideSoftKeyboard.
     */
    private fun hideKeyBoard(flag : Boolean) {
        if (!flag) {
            hideSoftKeyboard()
        }
    }

    /**
     * Any state other than Hide shows the button. Colours, text and icon change only for Valid, so
     * other visible states keep whatever decoration the last Valid state set. Example: Valid with
     * an SBPPayment type gives the SBP look; Valid with a null paymentType gives the common look.
     */
    private fun updateButtonState(buttonState : OrderButtonPresentation) {
        with(binding) {
            buttonCreateOrder.updateVisibility(buttonState.loadingButtonState !is LoadingButtonState.Hide)
            buttonCreateOrder.updateState(buttonState.loadingButtonState)
            if (buttonState.loadingButtonState == LoadingButtonState.Valid) {
                if (buttonState.paymentType?.type is PaymentTypeDomain.SBPPayment) {
                    decorateSbpPaymentButton()
                } else {
                    decorateCommonButton()
                }
            }
        }
    }

    /**
     * Uses 8 of vertical padding against 15 for the common button, leaving room for the logo icon.
     */
    private fun decorateSbpPaymentButton() {
        with(binding.buttonCreateOrder) {
            updateButtonBackground(R.color.color_sbp)
            updateButtonText(R.string.label_pay)
            updateButtonIcon(R.drawable.ic_sbp_logo_white)
            updateButtonTextColor(R.color.order_pay_sbp_text_color)
            setVerticalPadding(8)
        }

    }

    /**
     * Sets all five properties that the SBP look sets, including a null icon, so going back from
     * SBP to another payment type removes every trace of the SBP styling.
     */
    private fun decorateCommonButton() {
        with(binding.buttonCreateOrder) {
            updateButtonBackground(R.color.colorAccent)
            updateButtonText(R.string.label_create_order)
            updateButtonIcon(null)
            updateButtonTextColor(R.color.colorOnPrimary)
            setVerticalPadding(15)
        }
    }
}
