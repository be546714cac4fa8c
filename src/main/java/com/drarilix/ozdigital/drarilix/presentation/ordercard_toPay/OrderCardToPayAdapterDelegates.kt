/*
 * Builds the adapter delegates that render each row of an order card list, one per
 * OrderCardAdapterPresentation subtype, each paired with its own view binding so one adapter over
 * List<OrderCardAdapterPresentation> can mix them. Click lambdas are passed in when a delegate is
 * created and attached in bind, so user actions go back to the caller, sometimes with item data
 * such as a phone, product guid, coordinates or feedback value. Private helpers turn item fields
 * into display text: the address line, entrance and floor details, topping lists and a status line
 * that depends on order status, pickup versus delivery, and the current date in the system time
 * zone. Because rows are recycled, the address and product bind blocks reset visibility, click
 * listeners and map objects that an earlier item may have set.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard_toPay

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.core.extensions.animateProgress
import com.selmevo.core.extensions.isNotEmptyOrBlank
import com.selmevo.core.extensions.isNotNullOrEmpty
import com.selmevo.core.extensions.loadRes
import com.selmevo.core.extensions.loadWithRoundCorners
import com.selmevo.core.extensions.setDarkModeIfEnabled
import com.selmevo.core_api.models.ordercard.FeedbackEvaluation
import com.selmevo.core_api.models.ordercard.ToppingsCoreModel
import com.selmevo.core_api.models.orderhistory.OrderStatusPresentationType
import com.selmevo.feature_delivery_map.model.MapLocationData
import com.selmevo.feature_order_card.models.OrderCardAdapterPresentation
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ItemErrorNetworkBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemErrorServerBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemOrderCardAddressBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemOrderCardBillBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemOrderCardFeedbackBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemOrderCardLoadingBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemOrderCardProductBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemOrderCardReviewBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemOrderCardStatusBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemOrderCardSupportBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemOrderCardTipsBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemOrderHistoryEmptyBinding
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.extensions.moveCamera
import com.drarilix.ozdigital.drarilix.presentation.orderhistory.getStringResourceByCode
import com.yandex.mapkit.geometry.Geo
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.runtime.ui_view.ViewProvider

import java.time.format.DateTimeFormatter

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

import unnamed.setTextOrHideEmpty

/**
 * Row shown when the order card has nothing to display; no item fields are read, and the button
 * only forwards the tap to onClick.
 */
fun emptyItem(
    onClick: () -> Unit
): AdapterDelegate<List<OrderCardAdapterPresentation>> =
    adapterDelegateViewBinding<OrderCardAdapterPresentation.Empty, OrderCardAdapterPresentation, ItemOrderHistoryEmptyBinding>(
        viewBinding = { layoutInflater, root ->
            ItemOrderHistoryEmptyBinding.inflate(layoutInflater, root, false)
        },
        block = {
            bind {
                // Set on every bind; setting a listener replaces the previous one, so a recycled
                // holder never keeps a stale handler.
                binding.btnShowMenu.setOnClickListener { onClick() }
            }
        }
    )


/**
 * Network-error row whose only action is the refresh button; any retry logic is left to the caller
 * through onRefreshClicked.
 */
fun errorItem(
    onRefreshClicked: () -> Unit
): AdapterDelegate<List<OrderCardAdapterPresentation>> =
    adapterDelegateViewBinding<OrderCardAdapterPresentation.Error, OrderCardAdapterPresentation, ItemErrorNetworkBinding>(
        viewBinding = { layoutInflater, root ->
            ItemErrorNetworkBinding.inflate(layoutInflater, root, false)
        },
        block = {
            bind {
                binding.btnRefreshPage.setOnClickListener { onRefreshClicked() }
            }
        }
    )

/**
 * Row for the server-unavailable error; like the other error rows it reads no item data and only
 * routes the home button to gotoMainClicked.
 */
fun errorServerUnavailableItem(
    gotoMainClicked: () -> Unit
): AdapterDelegate<List<OrderCardAdapterPresentation>> =
    adapterDelegateViewBinding<OrderCardAdapterPresentation.ErrorServerUnavailable, OrderCardAdapterPresentation, ItemErrorServerBinding>(
        viewBinding = { layoutInflater, root ->
            ItemErrorServerBinding.inflate(layoutInflater, root, false)
        },
        block = {
            bind {
                binding.btnOpenHome.setOnClickListener { gotoMainClicked() }
            }
        }
    )


/**
 * Tips prompt row with two buttons, each forwarding to its own callback without passing any
 * TipsItem field.
 */
fun tipsItem(
    onYesClicked: () -> Unit,
    onNoClicked: () -> Unit
): AdapterDelegate<List<OrderCardAdapterPresentation>> =
    adapterDelegateViewBinding<OrderCardAdapterPresentation.TipsItem, OrderCardAdapterPresentation, ItemOrderCardTipsBinding>(
        viewBinding = { layoutInflater, root ->
            ItemOrderCardTipsBinding.inflate(layoutInflater, root, false)
        },
        block = {
            bind {
                binding.btnTipsYes.setOnClickListener { onYesClicked() }
                binding.btnTipsNo.setOnClickListener { onNoClicked() }
            }
        }
    )

/**
 * Support row with a message button and a call button. The city guid is read in the block, which
 * runs once when the holder is created rather than on each bind, so a holder keeps the city value
 * it was created with.
 */
fun supportItem(
    onSendMessageClicked: () -> Unit,
    onCallClicked: (String) -> Unit
): AdapterDelegate<List<OrderCardAdapterPresentation>> =
    adapterDelegateViewBinding<OrderCardAdapterPresentation.SupportItem, OrderCardAdapterPresentation, ItemOrderCardSupportBinding>(
        viewBinding = { layoutInflater, root ->
            ItemOrderCardSupportBinding.inflate(layoutInflater, root, false)
        },
        block = {
            val cityGuid = SharedPreferencesManager.getCityGuid()
            bind {
                binding.btnSendMessage.setOnClickListener { onSendMessageClicked() }
                // The call button gets no handler for this city
                if (cityGuid != "ac77d780-a68b-d746-9b61-682af4736651") {
                    // The number is read from the item at tap time; when item.phone is null the
                    // tap does nothing and onCallClicked is not invoked.
                    binding.btnCallPhone.setOnClickListener { item.phone?.let { onCallClicked(it) } }
                }
            }
        }
    )


/**
 * Feedback row where each of five labels reports a fixed FeedbackEvaluation, from EXCELLENT down
 * to TERRIBLE, to onFeedbackClicked.
 */
fun feedBackItem(
    onFeedbackClicked: (FeedbackEvaluation) -> Unit
): AdapterDelegate<List<OrderCardAdapterPresentation>> =
    adapterDelegateViewBinding<OrderCardAdapterPresentation.FeedbackItem, OrderCardAdapterPresentation, ItemOrderCardFeedbackBinding>(
        viewBinding = { layoutInflater, root ->
            ItemOrderCardFeedbackBinding.inflate(layoutInflater, root, false)
        },
        block = {
            bind {
                with(binding) {
                    tvFeedbackExcellent.setOnClickListener { onFeedbackClicked(FeedbackEvaluation.EXCELLENT) }
                    tvFeedbackGood.setOnClickListener { onFeedbackClicked(FeedbackEvaluation.GOOD) }
                    tvFeedbackCouldBeBetter.setOnClickListener { onFeedbackClicked(FeedbackEvaluation.COULD_BE_BETTER) }
                    tvFeedbackBadly.setOnClickListener { onFeedbackClicked(FeedbackEvaluation.BADLY) }
                    tvFeedbackTerrible.setOnClickListener { onFeedbackClicked(FeedbackEvaluation.TERRIBLE) }
                }
            }
        }
    )

/**
 * Address row combining a small static map preview with the text address. The MapView is started
 * when its row is attached to the window and stopped when detached, following the MapKit lifecycle
 * so the map renders only while the row can be on screen. onFindWayClicked receives the raw,
 * possibly null coordinates, and onInfoClicked receives the restaurant guid, which is used only
 * for pickup orders.
 */
fun addressItem(
    onFindWayClicked: (Double?, Double?) -> Unit,
    onInfoClicked: (String?) -> Unit
): AdapterDelegate<List<OrderCardAdapterPresentation>> =
    adapterDelegateViewBinding<OrderCardAdapterPresentation.AddressItem, OrderCardAdapterPresentation, ItemOrderCardAddressBinding>(
        viewBinding = { layoutInflater, root ->
            ItemOrderCardAddressBinding.inflate(layoutInflater, root, false)
        },
        block = {

            onViewAttachedToWindow { binding.mvAddress.onStart() }
            onViewDetachedFromWindow { binding.mvAddress.onStop() }
            bind {

                with(binding) {
                    val latitude = item.latitude
                    val longitude = item.longitude

                    // The map and locator are shown only when both destination coordinates exist;
                    // a single missing value hides the whole preview.
                    if (latitude != null && longitude != null) {
                        val mapLocationData: MapLocationData =
                            MapLocationData(latitude, longitude, 15f)
                        // Runs on each bind before the camera moves, so the courier placemark left
                        // by the previous item in a recycled row is cleared or replaced.
                        setCourier(this@adapterDelegateViewBinding, this@with)
                        mvAddress.moveCamera(mapLocationData)
                        mvAddress.visibility = View.VISIBLE
                        ivLocator.visibility = View.VISIBLE
                        // Tilt, scroll and zoom gestures are turned off so the preview stays fixed
                        // on the point set by moveCamera and acts as a picture inside the list.
                        mvAddress.map.apply {
                            isTiltGesturesEnabled = false
                            isScrollGesturesEnabled = false
                            isZoomGesturesEnabled = false

                            // Moves the map logo to the bottom-left corner of the preview.
                            logo.setAlignment(
                                Alignment(
                                    HorizontalAlignment.LEFT,
                                    VerticalAlignment.BOTTOM
                                )
                            )

                        }
                        mvAddress.setDarkModeIfEnabled(context)
                    } else {
                        // GONE rather than INVISIBLE, so a row without coordinates takes no space
                        // for the map.
                        mvAddress.visibility = View.GONE
                        ivLocator.visibility = View.GONE
                    }
                    // Joins street, house and block, skipping blank parts: street "Lenina", house
                    // "5", block "2" gives "Lenina, 5, к2".
                    val addressText: StringBuilder = StringBuilder()
                    if (item.street?.isNotEmptyOrBlank() == true) {
                        addressText.append("${item.street}")
                    }
                    if (item.house?.isNotEmptyOrBlank() == true) addressText.append(", ${item.house}")
                    if (item.block?.isNotEmptyOrBlank() == true) addressText.append(", к${item.block}")
                    tvTitleAddress.setTextOrHideEmpty(addressText.toString())
                    // Loaded on every bind but used only for pickup orders, where it marks the
                    // address as tappable.
                    val infoIconDrawable =
                        ContextCompat.getDrawable(context, R.drawable.ic_info)
                    // For pickup orders the address is the restaurant's, so an info icon is added
                    // at the end of the text and a tap sends item.restaurantGuid to onInfoClicked.
                    if (item.isPickUp) {
                        tvTitleAddress.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, infoIconDrawable, null
                        )
                        tvTitleAddress.setOnClickListener {
                            onInfoClicked(item.restaurantGuid)
                        }
                    } else {
                        // Delivery orders clear both the icon and the listener, because the holder
                        // may have been bound to a pickup item before.
                        tvTitleAddress.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, null, null
                        )
                        tvTitleAddress.setOnClickListener(null)
                    }
                    // The subtitle holds entrance, floor, apartment and intercom details, or null
                    // when all four are null.
                    tvSubtitleAddress.setTextOrHideEmpty(
                        getAddressText(item.entrance, item.floor, item.apartment, item.intercom)
                    )
                    // The route button is shown only for pickup; its listener is still set for
                    // delivery rows but cannot be tapped while the button is GONE.
                    findWayBtn.visibility = if (item.isPickUp) View.VISIBLE else View.GONE
                    findWayBtn.setOnClickListener { onFindWayClicked(item.latitude, item.longitude) }
                }
            }
        }
    )


/**
 * Draws the courier's current position as a placemark on the address map. Unless both courier
 * coordinates are non-null, any earlier placemark is cleared and none is drawn.
 */
private fun setCourier(
    holder: AdapterDelegateViewBindingViewHolder<OrderCardAdapterPresentation.AddressItem,
            ItemOrderCardAddressBinding>,
    binding: ItemOrderCardAddressBinding
) {
    val current_courier_latitude = holder.item.currentCourierLatitude
    val current_courier_longitude = holder.item.currentCourierLongitude
    if (current_courier_latitude != null && current_courier_longitude != null) {
        // The courier marker is a plain View whose background is the courier drawable, wrapped in
        // a ViewProvider so the map can draw it as a placemark.
        val markerView = View(holder.context)
        markerView.background =
            ContextCompat.getDrawable(
                markerView.context,
                R.drawable.ic_courier
            )
        val point = Point(
            current_courier_latitude,
            current_courier_longitude
        )
        // Clearing all map objects first keeps exactly one courier placemark on the map after
        // repeated binds.
        binding.mvAddress.map.mapObjects.clear()
        binding.mvAddress.map.mapObjects.addPlacemark(
            point,
            ViewProvider(markerView)
        )
    } else {
        binding.mvAddress.map.mapObjects.clear()
    }
}

/**
 * Builds the address detail line from up to four optional parts, each followed by its Russian
 * label (entrance, floor, apartment, intercom) in a fixed order.
 */
private fun getAddressText(entrance: String?, floor: String?, apartment: String?, intercom: String?): String? {

    // Only the case where all four parts are null returns null; if at least one is non-null but
    // all are empty, the result is an empty string.
    return if (entrance == null && floor == null && apartment == null && intercom == null) {
        null
    } else {
        val resultList = mutableListOf<String?>()
        if (!entrance.isNullOrEmpty()) {
            resultList.add(entrance)
            resultList.add("подъезд")
        }
        if (!floor.isNullOrEmpty()) {
            resultList.add(floor)
            resultList.add("этаж")
        }
        if (!apartment.isNullOrEmpty()) {
            resultList.add(apartment)
            resultList.add("квартира")
        }
        if (!intercom.isNullOrEmpty()) {
            resultList.add(intercom)
            resultList.add("домофон")
        }
        // Values and labels are joined with the same separator: entrance "2" and floor "5" give
        // "2, подъезд, 5, этаж".
        resultList.joinToString(", ")
    }

}


private fun getZoomByCoordinates(
    userLatitude: Double?, userLongitude: Double?,
    courierLatitude: Double?, courierLongitude: Double?
): Float =
    if (userLatitude != null && userLongitude != null && courierLatitude != null && courierLongitude != null) {
        val distance: Double =
            Geo.distance(
                Point(
                    userLatitude,
                    userLongitude
                ),
                Point(
                    courierLatitude,
                    courierLongitude
                )
            ) - 1100000
        when (distance) {
            in 0.0..300.0 -> 15f
            in 300.0..600.0 -> 14f
            in 600.0..900.0 -> 13f
            in 900.0..1200.0 -> 12f
            in 1200.0..3000.0 -> 11f
            else -> 10f
        }
    } else {
        10f
    }

private fun distanceInKmBetweenEarthCoordinates(
    lat1: Double,
    lon1: Double,
    lat2: Double,
    lon2: Double
): Double {
    val earthRadiusKm = 6371

    val dLat = degreesToRadians(lat2 - lat1)
    val dLon = degreesToRadians(lon2 - lon1)
    val lat1d = degreesToRadians(lat1)
    val lat2d = degreesToRadians(lat2)
    val a: Double =
        sin(dLat / 2) * sin(dLat / 2) + sin(dLon / 2) * sin(dLon / 2) * cos(lat1d) * cos(lat2d)
    val c: Double = 2 * atan2(sqrt(a), sqrt(1 - a))
    return earthRadiusKm * c
}

private fun degreesToRadians(degrees: Double): Double {
    return degrees * Math.PI / 180
}


/**
 * Review row; the send-review button calls onReviewClicked without passing any item data.
 */
fun reviewItem(
    onReviewClicked: () -> Unit
): AdapterDelegate<List<OrderCardAdapterPresentation>> =
    adapterDelegateViewBinding<OrderCardAdapterPresentation.ReviewItem, OrderCardAdapterPresentation, ItemOrderCardReviewBinding>(
        viewBinding = { layoutInflater, root ->
            ItemOrderCardReviewBinding.inflate(layoutInflater, root, false)
        },
        block = {
            bind {
                binding.btnSendReview.setOnClickListener { onReviewClicked() }
            }
        }
    )

/**
 * Product row showing image, name, toppings, unit price and total amount, with a tap routed to
 * onProductClicked only for active products.
 */
fun productsItem(
    onProductClicked: (String) -> Unit
): AdapterDelegate<List<OrderCardAdapterPresentation>> =
    adapterDelegateViewBinding<OrderCardAdapterPresentation.ProductItem, OrderCardAdapterPresentation, ItemOrderCardProductBinding>(
        viewBinding = { layoutInflater, root ->
            ItemOrderCardProductBinding.inflate(layoutInflater, root, false)
        },
        block = {

            bind {


                // The currency is fetched from SharedPreferencesManager on every bind and appended
                // after each price shown in this row.
                val currency = SharedPreferencesManager.updateCurrency()

                with(binding) {


                        if (item.imageUrl == null) sivImageProduct.setBackgroundResource(
                            R.drawable.shape_rect_rounded_code_12
                        )

                    sivImageProduct.loadWithRoundCorners(
                        item.imageUrl,
                        8,
                        R.drawable.ic_empty_plate
                    )
                    // Inactive products get a null listener rather than keeping one, so a recycled
                    // row cannot open a product that is no longer active.
                    if (item.isActive) layout.setOnClickListener { onProductClicked(item.guid) } else layout.setOnClickListener(null)
                    tvTitleProduct.setText(item.name)
                    // Toppings become a lowercase, comma-separated subtitle; a null topping list
                    // gives null text for setTextOrHideEmpty.
                    val additionalInfo = getAdditionalInfoText(item.toppingsList)
                    tvSubtitleProduct.setTextOrHideEmpty(additionalInfo)
                    val quantity = item.quantity
                    val price = item.price
                    // The quantity line appears only when quantity and price are both positive;
                    // price is truncated by toInt(), so quantity 2 and price 149.9 show "2 шт. х"
                    // followed by the label formatted with 149, then the currency.
                    if (quantity != null && quantity > 0 && price != null && price > 0.0) {
                        val priceString = getString(
                            R.string.label_product_price,
                            price.toInt()
                        )
                        tvSubtitleQuantityProduct.text = "$quantity шт. х $priceString $currency"
                        tvSubtitleQuantityProduct.visibility = View.VISIBLE
                    } else
                        binding.tvSubtitleQuantityProduct.visibility = View.GONE
                    // The total is also truncated with toInt() before formatting, so 299.99 is
                    // shown as 299 followed by the currency.
                    tvAmountProduct.text = "${getString(R.string.label_product_price, item.amountProduct.toInt())} $currency"
                }
            }
        }
    )

/**
 * Maps each topping to its title, dropping those that fail isNotNullOrEmpty, then joins with ", "
 * and lowercases: titles "Cheese" and "Bacon" give "cheese, bacon"; an empty list gives an empty
 * string.
 */
private fun getAdditionalInfoText(modifications: List<ToppingsCoreModel>?): String? =
    modifications?.mapNotNull {
        if (it.title.isNotNullOrEmpty()) it.title else null
    }?.joinToString(", ")?.lowercase()?.let { "" + it }


private fun setDiscount(binding: ItemOrderCardBillBinding, dinnerDiscount: Double, context: Context) {

    if (dinnerDiscount > 0) {
        with(binding) {
            tvTitleDiscount.visibility = View.VISIBLE
            tvDiscountValue.visibility = View.VISIBLE
            tvDiscountValue.text =
                context.getString(
                    R.string.label_product_price,
                    dinnerDiscount.toInt().toString()
                )
        }
    } else {
        binding.tvTitleDiscount.visibility = View.GONE
        binding.tvDiscountValue.visibility = View.GONE
    }


}

/**
 * Chooses the status subtitle from the order status, the pickup flag and one of two timestamps:
 * dateDelivery for ACCEPTED, COOKING, ON_WAY and CLOSED, and waitingDelivery for WAITING.
 */
private fun getDeliveryStatusText(
    statusCode: OrderStatusPresentationType, dateDelivery: LocalDateTime?,
    waitingDelivery: LocalDateTime?, context: Context, _isPickUp: Boolean
): String {
    // Used as an expression with no else branch, the when must cover every
    // OrderStatusPresentationType value, so a new status will not compile until a branch is added
    // here and in statusOrderItem.
    val msgDeliveryEstimate =
        when (statusCode) {
            OrderStatusPresentationType.UNCONFIRMED -> {
                ""
            }
            // Pickup orders get the pick-up-before label, delivery orders the delivery-time label,
            // each followed by the formatted dateDelivery; a null dateDelivery leaves the text
            // empty.
            OrderStatusPresentationType.ACCEPTED -> {
                val deliveryTime = StringBuilder()
                if (_isPickUp) {
                    if (dateDelivery != null) {
                        deliveryTime.apply {
                            append(context.getString(R.string.label_order_pick_up_before))
                            append(" ")
                            append(getDeliveryStatusText(dateDelivery))
                        }
                    }
                } else {
                    if (dateDelivery != null) {
                        deliveryTime.apply {
                            append(context.getString(R.string.label_order_delivery_time))
                            append(" ")
                            append(getDeliveryStatusText(dateDelivery))

                        }
                    }
                }
                deliveryTime.toString()
            }
            // Same text rules as ACCEPTED: the label depends on pickup, and a null dateDelivery
            // gives an empty string.
            OrderStatusPresentationType.COOKING -> {
                val deliveryTime = StringBuilder()
                if (_isPickUp) {
                    if (dateDelivery != null) {
                        deliveryTime.apply {
                            append(context.getString(R.string.label_order_pick_up_before))
                            append(" ")
                            append(getDeliveryStatusText(dateDelivery))
                        }
                    }
                } else {
                    if (dateDelivery != null) {
                        deliveryTime.apply {
                            append(context.getString(R.string.label_order_delivery_time))
                            append(" ")
                            append(getDeliveryStatusText(dateDelivery))
                        }
                    }
                }
                deliveryTime.toString()
            }
            // Reads waitingDelivery instead of dateDelivery, and for pickup uses the get-before
            // label; a null waitingDelivery gives an empty string.
            OrderStatusPresentationType.WAITING -> {
                val deliveryTime = StringBuilder()
                if (_isPickUp) {
                    if (waitingDelivery != null) {
                        deliveryTime.apply {
                            append(context.getString(R.string.label_order_get_before))
                            append(" ")
                            append(getDeliveryStatusText(waitingDelivery))
                        }
                    }
                } else {
                    if (waitingDelivery != null) {
                        deliveryTime.apply {
                            append(context.getString(R.string.label_order_delivery_time))
                            append(" ")
                            append(getDeliveryStatusText(waitingDelivery))

                        }
                    }
                }
                deliveryTime.toString()
            }

            // Only delivery orders get text here; pickup orders in ON_WAY get an empty string. For
            // delivery the title and a space are appended even when dateDelivery is null.
            OrderStatusPresentationType.ON_WAY -> {
                val deliveryTime: StringBuilder = StringBuilder()
                if (!_isPickUp) {
                    deliveryTime.apply {
                        append(context.getString(R.string.title_order_delivery))
                        append(" ")
                        dateDelivery?.let {
                            // If the date is today in the system time zone, the today label is
                            // used; otherwise the day and month name from the "dd MMMM" pattern,
                            // then the "by" label and the time as HH:mm.
                            if (Clock.System.todayIn(TimeZone.currentSystemDefault()) == it.date) {
                                append(context.getString(R.string.title_order_delivery_today))
                            } else {
                                append(
                                    DateTimeFormatter.ofPattern("dd MMMM")
                                        .format(
                                            dateDelivery.toJavaLocalDateTime()
                                        )
                                )
                            }
                            append(context.getString(R.string.title_order_delivery_by))
                            append(
                                DateTimeFormatter.ofPattern("HH:mm")
                                    .format(it.toJavaLocalDateTime())
                            )
                        }
                    }
                }

                deliveryTime.toString()
            }
            // Closed orders show day, month name and time from dateDelivery, or an empty string
            // when it is null.
            OrderStatusPresentationType.CLOSED ->
                dateDelivery?.let { dateTime ->
                    DateTimeFormatter.ofPattern("dd MMMM, HH:mm")
                        .format(dateTime.toJavaLocalDateTime())
                } ?: ""
            // Cancelled orders and orders awaiting payment, like UNCONFIRMED, get no subtitle
            // text.
            OrderStatusPresentationType.CANCELLED ->
                ""
            OrderStatusPresentationType.AWAITING_PAYMENT ->
                ""
        }
    return msgDeliveryEstimate
}

/**
 * Formats one timestamp for the status line, with a pattern that depends on whether the timestamp
 * falls on today.
 */
private fun getDeliveryStatusText(
    date: LocalDateTime
): String {
    // Today's times show the time first, then day and month numbers; other days show day, month
    // name and time, so the month name follows the default locale of DateTimeFormatter.
    val deliveryTimeFormat = if (isTodayEqualsDeliveryDate(date)) "HH:mm, dd.MM" else "dd MMMM HH:mm"
    return DateTimeFormatter.ofPattern(deliveryTimeFormat).format(date.toJavaLocalDateTime())
}

/**
 * Compares only the date part with the current date in the system default time zone; a null date
 * never matches, so it returns false.
 */
private fun isTodayEqualsDeliveryDate(date: LocalDateTime?): Boolean {
    val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    return date?.date == now.date
}


/**
 * Status row showing the status title, the subtitle from getDeliveryStatusText, a progress
 * indicator and a status icon, all driven by item.status.
 */
fun statusOrderItem(): AdapterDelegate<List<OrderCardAdapterPresentation>> =
    adapterDelegateViewBinding<OrderCardAdapterPresentation.StatusItem, OrderCardAdapterPresentation, ItemOrderCardStatusBinding>(
        viewBinding = { layoutInflater, root ->
            ItemOrderCardStatusBinding.inflate(layoutInflater, root, false)
        },
        block = {
            bind {

                with(binding) {
                    // The title string resource is picked by getStringResourceByCode from the
                    // status and pickup flag, so pickup and delivery orders can show different
                    // titles for the same status.
                    tvStatusTitle.setText(
                        context.getString(
                            getStringResourceByCode(
                                item.status,
                                item.isPickUp
                            )
                        )
                    )

                    tvStatusDelivery.setText(
                        getDeliveryStatusText(
                            item.status, item.deliveryTime, item.waitingDelivery, context, item.isPickUp
                        )
                    )

                    // A closed order hides the indicator with INVISIBLE, which keeps its space in
                    // the layout, although progress is still animated to 100 below.
                    indicatorStateProgress.visibility = if (item.status == OrderStatusPresentationType.CLOSED) View.INVISIBLE else View.VISIBLE

                    // Progress moves in steps of 20 from UNCONFIRMED at 0 through ACCEPTED,
                    // COOKING, WAITING and ON_WAY to CLOSED at 100; CANCELLED and AWAITING_PAYMENT
                    // fall back to 0.
                    indicatorStateProgress.animateProgress(
                        when (item.status) {
                            OrderStatusPresentationType.UNCONFIRMED -> 0
                            OrderStatusPresentationType.ACCEPTED -> 20
                            OrderStatusPresentationType.COOKING -> 40
                            OrderStatusPresentationType.WAITING -> 60
                            OrderStatusPresentationType.ON_WAY -> 80
                            OrderStatusPresentationType.CLOSED -> 100
                            OrderStatusPresentationType.CANCELLED -> 0
                            OrderStatusPresentationType.AWAITING_PAYMENT -> 0
                        }
                    )
                    // Icons share drawables by stage: UNCONFIRMED, ACCEPTED and AWAITING_PAYMENT
                    // use the processing icon, and COOKING and WAITING both use the cooking icon.
                    statusImage.loadRes(
                        when (item.status) {
                            OrderStatusPresentationType.UNCONFIRMED -> R.drawable.ic_order_status_processing
                            OrderStatusPresentationType.ACCEPTED -> R.drawable.ic_order_status_processing
                            OrderStatusPresentationType.CANCELLED -> R.drawable.ic_type_canceled
                            OrderStatusPresentationType.COOKING -> R.drawable.ic_type_cooking
                            OrderStatusPresentationType.WAITING -> R.drawable.ic_type_cooking
                            OrderStatusPresentationType.ON_WAY -> R.drawable.ic_type_on_way
                            OrderStatusPresentationType.CLOSED -> R.drawable.ic_type_delivered
                            OrderStatusPresentationType.AWAITING_PAYMENT -> R.drawable.ic_order_status_processing
                        }
                    )
                }
            }
        })

/**
 * Placeholder row shown while the order card loads; it reads no item fields.
 */
fun loadingItem(): AdapterDelegate<List<OrderCardAdapterPresentation>> =
    adapterDelegateViewBinding<OrderCardAdapterPresentation.Loading, OrderCardAdapterPresentation, ItemOrderCardLoadingBinding>(
        viewBinding = { layoutInflater, root ->
            ItemOrderCardLoadingBinding.inflate(layoutInflater, root, false)
        },
        block = {
            bind {
                // The shimmer is started on each bind, so a recycled loading row starts animating
                // again when it is shown.
                binding.orderCardShimmer.startShimmer()
            }
        }
    )
