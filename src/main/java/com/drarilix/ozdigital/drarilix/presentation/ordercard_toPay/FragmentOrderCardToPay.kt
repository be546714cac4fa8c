/*
 * Shows an order awaiting payment as a list of rows, with a toolbar, a repeat-payment button and a
 * map engine that runs while the view exists. Order guid and number come in through the arguments
 * bundle. They are read in onCreate and passed to the view model each time the view is built. The
 * view model's flows fill the adapter, drive the button state and trigger toasts. Row callbacks
 * either go back to the view model or leave the app through intents for the dialer and map apps.
 * The navigation intents fall back from Google Maps to a helper and then to any geo handler.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard_toPay

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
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
import com.selmevo.feature_order_card.viewmodels.OrderActions
import com.selmevo.feature_order_card_impl.viewmodels.OrderCardToPayViewModelImpl
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentOrderCardToPayBinding
import com.drarilix.ozdigital.drarilix.presentation.ordercard.navihelper.NavigationHelper
import com.yandex.mapkit.MapKitFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentOrderCardToPay : Fragment(R.layout.fragment_order_card_to_pay) {

    private val binding by viewBinding(FragmentOrderCardToPayBinding::bind)

    companion object {
        private const val ARG_ORDER_GUID = "arg_order_guid"
        private const val ARG_ORDER_NUMBER = "arg_order_number"

        // Use this factory, because onCreate reads guid and number only from these argument keys.
        // A fragment built without it keeps both fields null, and the view model then receives
        // empty strings.
        fun newInstance(orderGuid: String, orderNumber: String) =
            FragmentOrderCardToPay().apply {
                arguments = bundleOf(
                    ARG_ORDER_GUID to orderGuid,
                    ARG_ORDER_NUMBER to orderNumber
                )
            }
    }

    /**
     * Null until onCreate runs, and still null if the bundle lacks the key.
     */
    private var orderGuid: String? = null
    private var orderNumber: String? = null

    private val viewModel: OrderCardToPayViewModelImpl by viewModel()

    /**
     * A fragment property, so one pool is reused when the view is destroyed and recreated.
     * setupOrderCardRecycler attaches it to each new RecyclerView.
     */
    private val orderCardRecycledViewPool by lazy { RecyclerView.RecycledViewPool() }
    private val messageProvider by inject<InfoMessageProvider>()

    private fun setupMap() {
        // MapKit is started when the view is created and stopped in onDestroyView.
        MapKitFactory.getInstance().onStart()
    }

    /**
     * Created on first use and kept for the fragment's lifetime, so a recreated view gets the same
     * adapter. Each row type's callbacks go either to the view model or to this fragment's intent
     * helpers.
     */
    private val orderCardAdapter by lazy {
        StandardListAdapter(
            loadingItem(),
            emptyItem { },
            errorItem(viewModel::refreshOrderCard),
            statusOrderItem(),
            supportItem(
                onSendMessageClicked = viewModel::openChat,
                onCallClicked = { callSupport(it) }
            ),
            addressItem(
                onFindWayClicked = { latitude, longitude ->
                    openNavigator(latitude, longitude)
                },
                onInfoClicked = { guid -> guid?.let(viewModel::openRestaurantDialog) }
            ),
            productsItem(
                onProductClicked = { productsInsert ->
                    viewModel.openProduct(productsInsert)
                }
            ),
            errorServerUnavailableItem(
                gotoMainClicked = viewModel::openHome
            )
        )
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call. Any
     * failure, such as no dialer app, is printed and swallowed, so the user sees nothing.
     */
    internal fun callSupport(phone: String) {
        try {
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            startActivity(dialIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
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
        // Runs on every view creation, including a return from the back stack, so the view model
        // is re-initialised each time. Missing arguments become empty strings.
        viewModel.initialization(orderGuid.orEmpty(), orderNumber.orEmpty())
        setupMap()
        with(binding) {
            toolbarCardOrder.run {
                addStatusBarInsetToTopMargin()
                setNavigationOnClickListener {
                    viewModel.handleBack()
                }
                // When the number is missing, the title from the layout is left as it is.
                if (orderNumber.isNotNullOrEmpty()) {
                    binding.toolbarCardOrder.title = getString(
                        R.string.label_order_number,
                        orderNumber
                    )
                }
            }
            root.addBottomInsetAsMargin()
            btnRepeatPay.setOnClickListener {
                viewModel.repeatToPay(
                    orderGuid = orderGuid ?: return@setOnClickListener
                )
            }
        }
        setupOrderCardRecycler()
        // The only action handled here is EmptyReceiptUrl, which shows a toast.
        collectWhenViewCreated(viewModel.orderActions) { actions ->
            when (actions) {
                OrderActions.EmptyReceiptUrl -> {
                    toast(getString(R.string.error_receipt_not_loaded))
                }
            }
        }
        collectWhenViewCreated(viewModel.orderCardResult) {
            // Each emission replaces the whole adapter list, so the view model must send complete
            // lists.
            orderCardAdapter.setItems(it)
        }
        collectWhenViewCreated(viewModel.buttonStateFlow) {
            binding.btnRepeatPay.updateState(it)
        }
    }

    private fun setupOrderCardRecycler() {
        binding.rvOrderCard.run {
            setRecycledViewPool(orderCardRecycledViewPool)
            setupLinearVertical(orderCardAdapter)
            firstAndLastSpacingDp(4, 4, DecorationOrientation.VERTICAL)
            orientationMatchingSpacingDp(16, DecorationOrientation.VERTICAL)
            // The lambda picks which positions get a bottom divider.
            verticalListDividers(
                1,
                R.color.gray_dark_opacity_06,
                Direction.BOTTOM,
                16,
                0
            ) { position ->
                if (position < 0) return@verticalListDividers false
                val viewType = orderCardAdapter.getItemViewType(position)
                // Only rows whose view type is 3 or 5 get a divider. A change to the adapter's
                // view type numbering changes which rows are divided.
                return@verticalListDividers viewType == 3 || viewType == 5
            }
        }
    }

    private fun showMessageAddedCart() {
        try {
            val message = getString(R.string.dialog_message_dishes_added_to_card_with_link)
            messageProvider.showInfoMessage(
                infoMessage = InfoMessage(
                    infoLabel = message,
                    onClicked = { viewModel.openCart() },
                    spannableRange = SpannableRange(message.length - 7, message.length),
                    imageRes = R.drawable.ic_cart_info_message
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another app, so the status is checked
        // again each time the screen comes back.
        viewModel.checkSBPStatus()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before the view is destroyed. Otherwise
        // it would keep a reference to the old RecyclerView.
        binding.rvOrderCard.adapter = null
        super.onDestroyView()
        // This stop pairs with the start in onViewCreated.
        MapKitFactory.getInstance().onStop()
    }

    /**
     * Открытие Google Maps
     *
     * @param latitude Широта точки
     * @param longitude Долгота точки
     * @param label Подпись (необязательно)
     * @return true если удалось открыть, false если Google Maps не установлен
     */
    fun openGoogleMaps(
        latitude: Double,
        longitude: Double,
        label: String = "YY"
    ): Boolean {
        // Создаем URI для Google Maps
        val uri = Uri.parse("geo:$latitude,$longitude")
        // setPackage limits the intent to that single app. resolveActivity returns null when no
        // installed activity there can handle the geo URI, and this method then returns false
        // without starting anything.
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // Указываем пакет Google Maps для прямого запуска
            setPackage("com.google.android.apps.maps")
        }
        // Проверяем, установлен ли Google Maps
        return if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
            true
        } else {
            false
        }
    }

    /**
     * Coordinates go through up to three attempts, and each later one runs only if the one before
     * failed. If both values are present but every attempt fails, the final
     * ActivityNotFoundException is only printed, so the user gets no message.
     */
    internal fun openNavigator(lat: Double?, lng: Double?) {
        if (lat == null || lng == null) {
            Toast.makeText(requireContext(), "Координаты не заданы", Toast.LENGTH_SHORT).show()
            return
        }

        // Пытаемся открыть в Google Maps
        val openedInGoogleMaps = openGoogleMaps(lat, lng)

        // Если не удалось открыть в Google Maps, используем универсальный метод
        if (!openedInGoogleMaps) {
            // Coordinates are passed as Kotlin's default Double text, for example 55.75 becomes
            // "55.75".
            val success = NavigationHelper.openInNavigationApp(
                requireContext(),
                lat.toString(),
                lng.toString()
            )
            if (!success) {
                // Если все еще не удалось, открываем geo-ссылку в любом приложении
                val uri = Uri.parse("geo:$lat,$lng?z=15")
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
