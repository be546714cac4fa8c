/*
 * Shows the details of one order as a single vertical list whose rows are built by an adapter of
 * item factories and filled from the view model's orderCardResult flow. The guid and number arrive
 * through the arguments set by newInstance, are copied into fields in onCreate and passed to
 * viewModel.initialization when the view is created, before any flow is collected. Row clicks go
 * to view model methods or are handled here by opening the dialer or a navigation app. MapKit is
 * started when the view is created and stopped when it is destroyed, so both calls follow the view
 * lifecycle.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.delegates.BundleExtractorDelegate
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.firstAndLastSpacingDp
import com.selmevo.core.extensions.isNotNullOrEmpty
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.setupLinearVertical
import com.selmevo.core.extensions.toast
import com.selmevo.core.extensions.verticalListDividers
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.Direction
import com.selmevo.core.ui.providers.InfoMessage
import com.selmevo.core.ui.providers.InfoMessageProvider
import com.selmevo.core.ui.providers.SpannableRange
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.core_order.OrderStatus
import com.selmevo.feature_order_card.viewmodels.OrderActions
import com.selmevo.feature_order_card_impl.viewmodels.OrderCardViewModelImpl
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentOrderCardBinding
import com.drarilix.ozdigital.drarilix.presentation.ordercard.navihelper.NavigationHelper
import com.yandex.mapkit.MapKitFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentOrderCard : Fragment(R.layout.fragment_order_card) {

    @Suppress("DEPRECATION")
    companion object {
        private const val ARG_ORDER_GUID = "arg_order_guid"
        private const val ARG_ORDER_NUMBER = "arg_order_number"
        /**
         * Packs the guid, the nullable number and the nullable status into the arguments; a null
         * number or status is stored as a null entry and later reads return null.
         */
        fun newInstance(orderGuid: String, orderNumber: String?, orderStatus: OrderStatus?): FragmentOrderCard {
            return FragmentOrderCard().apply {
                arguments = bundleOf(
                    ARG_ORDER_GUID to orderGuid,
                    ARG_ORDER_NUMBER to orderNumber,
                    "order_status_key" to orderStatus
                )
            }
        }
    }

    /**
     * Filled from the arguments in onCreate; they stay null when the fragment has no arguments or
     * a key is absent.
     */
    private var orderGuid: String? = null
    private var orderNumber: String? = null

    // Reads the order status from the fragment arguments, failing if the stored value has another type
    @Suppress("DEPRECATION")
    private val orderStatus: OrderStatus? by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "order_status_key"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is OrderStatus) {
            throw ClassCastException("Property $key has different class type")
        }
        // A missing key or a stored null passes the check above and is returned as null.
        value as OrderStatus?
    }

    /**
     * Tied to the fragment's view, so it is usable only between onViewCreated and onDestroyView.
     */
    private val binding: FragmentOrderCardBinding by viewBinding(FragmentOrderCardBinding::bind)
    private val viewModel: OrderCardViewModelImpl by viewModel()

    /**
     * Held by the fragment rather than the view, so a recreated RecyclerView reuses the same pool.
     */
    private val orderCardRecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    private val messageProvider: InfoMessageProvider by inject()

    /**
     * Built on first use and kept for the fragment's lifetime; row callbacks go either straight to
     * view model methods or to the local callSupport and openNavigator helpers.
     */
    private val orderCardAdapter by lazy {
        StandardListAdapter(
            loadingItem(),
            emptyItem {},
            errorItem(viewModel::refreshOrderCard),
            statusOrderItem(),
            supportItem(
                onSendMessageClicked = viewModel::openChat,
                onCallClicked = { phone -> callSupport(phone) }
            ),
            addressItem(
                openMap = viewModel::openOrderMap,
                onFindWayClicked = { lat, lng -> openNavigator(lat, lng) },
                onInfoClicked = viewModel::openRestaurantDialog
            ),
            productsItem(onProductClicked = viewModel::openProduct),
            changingPayment(),
            billItem(onReceiptClicked = viewModel::openOnlineReceipt),
            errorServerUnavailableItem(gotoMainClicked = viewModel::openHome),
        )
    }


    private fun setupMap() {
        // The MapKit onStart call is made in onViewCreated and paired with the onStop call in onDestroyView.
         MapKitFactory.getInstance().onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderGuid = it.getString(ARG_ORDER_GUID)
            orderNumber = it.getString(ARG_ORDER_NUMBER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null guid or number becomes an empty string; initialization runs before the flows
        // below start being collected.
        viewModel.initialization(orderGuid.orEmpty(), orderNumber.orEmpty())
        setupMap()
        initializeToolbar()

        // Keeps the content clear of the bottom system inset by adding it as a margin.
        binding.root.addBottomInsetAsMargin()

        initializeOrderButton(binding)
        setupOrderCardRecycler()

        initializateOrderCardResult()
        initializateOrderCardActions()
        initializateFeedback()
     }

    private fun initializeToolbar() {
        binding.toolbarCardOrder.apply {
            addStatusBarInsetToTopMargin()
            setNavigationOnClickListener {
                viewModel.handleBack()
            }

            // Without a number the toolbar keeps the title from the layout; otherwise the number
            // fills the label_order_number format.
            if (orderNumber.isNotNullOrEmpty()) {
                title = getString(R.string.label_order_number, orderNumber)
            }
        }
    }

    private fun initializeOrderButton(binding: FragmentOrderCardBinding) {
        binding.btnRepeatOrder.apply {
            text = requireContext().getString(R.string.action_to_main_page)
            setOnClickListener {
                viewModel.openHome()
            }
        }


    }

    /**
     * Attaches the shared pool, adds 4 dp before the first and after the last row and 16 dp
     * between rows.
     */
    private fun setupOrderCardRecycler() {
        binding.rvOrderCard.apply {
            setRecycledViewPool(orderCardRecycledViewPool)
            setupLinearVertical(orderCardAdapter)

            firstAndLastSpacingDp(4, 4, DecorationOrientation.VERTICAL)
            orientationMatchingSpacingDp(16, DecorationOrientation.VERTICAL)
            // Dividers are drawn only under items of view types 3 and 5
            verticalListDividers(
                1,
                R.color.gray_dark_opacity_06,
                Direction.BOTTOM,
                16,
                0
            ) { position ->
                if (position < 0) return@verticalListDividers false
                // Reached only for positions of zero or more, because negative positions return
                // false first.
                when (orderCardAdapter.getItemViewType(position)) {
                    3, 5 -> true
                    else -> false
                }
            }
        }
    }

    private fun initializateOrderCardResult() {
        // Each emission replaces the whole list shown by the adapter.
        collectWhenViewCreated(flow = viewModel.orderCardResult) { result ->
            orderCardAdapter.setItems(result)
        }
    }

    private fun initializateOrderCardActions() {
        collectWhenViewCreated(flow = viewModel.orderActions) { action ->
            when (action) {
                // The only handled action; it shows a toast instead of opening a receipt.
                OrderActions.EmptyReceiptUrl -> {
                    toast(getString(R.string.error_receipt_not_loaded))
                }
            }
        }
    }

    private fun initializateFeedback() {
        // Asks the view model to show feedback each time the flow emits false; emissions of true
        // do nothing.
        collectWhenViewCreated(viewModel.feedbackFlow) { shown ->
            if(!shown) viewModel.showFeedBack()
        }
    }

    override fun onDestroyView() {
        // Detached before super so the destroyed view's RecyclerView is released from the adapter,
        // which the fragment keeps for its next view.
        binding.rvOrderCard.adapter = null
        super.onDestroyView()
        // Runs after the view is torn down, balancing the onStart made in setupMap.
        MapKitFactory.getInstance().onStop()
    }

    private fun callSupport(phone: String) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed; if no dialer exists the exception is just logged.
            val intent = Intent(Intent.ACTION_DIAL, "tel:$phone".toUri())
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showMessageAddedCart() {
        try {
            // The span range covers the last seven characters; for a 40-character message that is
            // 33 to 40, and the lambda passed with it opens the cart.
            val message = getString(R.string.dialog_message_dishes_added_to_card_with_link)
            messageProvider.showInfoMessage(
                InfoMessage(
                    message,
                    { viewModel.openCart() },
                    SpannableRange(
                        message.length - 7,
                        message.length
                    ),
                    R.drawable.ic_cart_info_message
                )
            )


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun openGoogleMaps(latitude: Double, longitude: Double, label: String = "YY"): Boolean {
        val uri = "geo:$latitude,$longitude".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // With the package set, only Google Maps can take the intent; resolveActivity returns null
        // when it is absent, giving false without throwing.
        intent.`package` = "com.google.android.apps.maps"

        return if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
            true
        } else {
            false
        }
    }
    /**
     * Each fallback runs only when the previous step reported failure, so at most one app is
     * launched per call.
     */
    private fun openNavigator(latitude: Double?, longitude: Double?) {
        // Проверяем, что координаты не null
        if (latitude != null && longitude != null) {
            // Пытаемся открыть Google Maps
            if (!openGoogleMaps(latitude, longitude)) {
                // Если Google Maps не открылся, пытаемся открыть другие навигационные приложения
                if (!NavigationHelper.openInNavigationApp(requireContext(), latitude.toString(), longitude.toString())) {
                    // Последний вариант - открываем любое приложение карт
                    val uri = "geo:$latitude,$longitude?z=15".toUri() // z=15 - уровень масштаба
                    val mapIntent = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        // If no app handles the geo URI, the error is only logged and the user
                        // sees nothing.
                        startActivity(mapIntent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // Показываем сообщение, если координаты null
            Toast.makeText(requireContext(), "Координаты не заданы", Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Holds the same key string that newInstance writes and the orderStatus delegate reads.
 */
private const val ORDER_STATUS_KEY = "order_status_key"
