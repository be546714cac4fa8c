/*
 * Builds the AdapterDelegates4 delegates that draw each kind of OrderCardAdapterPresentation row,
 * plus private helpers that format addresses, product modifiers, bill amounts and delivery status
 * text. Each public factory pairs one presentation subtype with one view binding. The `on`
 * predicate picks the row by its type, `block` runs once per created view holder, and `bind` runs
 * for every item bound to that holder. Callers pass in click callbacks, and the rows only report
 * taps through them. Currency and city values are read from SharedPreferencesManager rather than
 * taken from the items, and the address row starts and stops its map view as the holder is
 * attached to and detached from the window.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.core.extensions.animateProgress
import com.selmevo.core.extensions.isNotEmptyOrBlank
import com.selmevo.core.extensions.isNotNullOrEmpty
import com.selmevo.core.extensions.loadRes
import com.selmevo.core.extensions.loadWithRoundCorners
import com.selmevo.core.extensions.roundUpToInt
import com.selmevo.core.extensions.setDarkModeIfEnabled
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.core_api.models.ordercard.FeedbackEvaluation
import com.selmevo.core_api.models.ordercard.ToppingsCoreModel
import com.selmevo.core_api.models.orderhistory.OrderStatusPresentationType
import com.selmevo.core_api.models.payments.PaymentTypeDomain
import com.selmevo.feature_delivery_map.model.MapLocationData
import com.selmevo.feature_order_card.models.OrderCardAdapterPresentation
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ItemErrorNetworkBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemErrorServerBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemMethodPaymentBinding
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
import java.time.format.DateTimeFormatter
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn
import unnamed.setTextOrHideEmpty

/**
 * Delegate for the Empty row. Its only interaction forwards a tap on the show-menu button to
 * onClick.
 */
internal fun emptyItem(
    onClick: () -> Unit,
): AdapterDelegate<List<OrderCardAdapterPresentation>> = adapterDelegateViewBinding<OrderCardAdapterPresentation.Empty, OrderCardAdapterPresentation, ItemOrderHistoryEmptyBinding>(
    viewBinding = { layoutInflater, root -> ItemOrderHistoryEmptyBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ ->
        item is OrderCardAdapterPresentation.Empty
    },
    block = {
        bind {
            with(binding) {
                // The listener is set again on every bind, so a recycled holder always calls the
                // callback captured when this delegate was built.
                btnShowMenu.setOnClickListener {
                    onClick()
                }
            }
        }
    },
)

/**
 * Delegate for the network Error row. The refresh button only reports the tap, and the caller does
 * the reload.
 */
internal fun errorItem(
    onRefreshClicked: () -> Unit,
): AdapterDelegate<List<OrderCardAdapterPresentation>> = adapterDelegateViewBinding<OrderCardAdapterPresentation.Error, OrderCardAdapterPresentation, ItemErrorNetworkBinding>(
    viewBinding = { layoutInflater, root -> ItemErrorNetworkBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ ->
        item is OrderCardAdapterPresentation.Error
    },
    block = {
        bind {
            with(binding) {
                btnRefreshPage.setOnClickListener {
                    onRefreshClicked()
                }
            }
        }
    },
)

/**
 * Delegate for the server-unavailable row. The open-home button reports the tap through
 * gotoMainClicked.
 */
internal fun errorServerUnavailableItem(
    gotoMainClicked: () -> Unit,
): AdapterDelegate<List<OrderCardAdapterPresentation>> = adapterDelegateViewBinding<OrderCardAdapterPresentation.ErrorServerUnavailable, OrderCardAdapterPresentation, ItemErrorServerBinding>(
    viewBinding = { layoutInflater, root -> ItemErrorServerBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ ->
        item is OrderCardAdapterPresentation.ErrorServerUnavailable
    },
    block = {
        bind {
            with(binding) {
                btnOpenHome.setOnClickListener {
                    gotoMainClicked()
                }
            }
        }
    },
)

/**
 * Delegate for the tips prompt row, with separate callbacks for the yes and no buttons. Neither
 * callback passes any item data.
 */
internal fun tipsItem(
    onYesClicked: () -> Unit,
    onNoClicked: () -> Unit,
): AdapterDelegate<List<OrderCardAdapterPresentation>> = adapterDelegateViewBinding<OrderCardAdapterPresentation.TipsItem, OrderCardAdapterPresentation, ItemOrderCardTipsBinding>(
    viewBinding = { layoutInflater, root -> ItemOrderCardTipsBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ ->
        item is OrderCardAdapterPresentation.TipsItem
    },
    block = {
        bind {
            with(binding) {
                btnTipsYes.setOnClickListener {
                    onYesClicked()
                }
                btnTipsNo.setOnClickListener {
                    onNoClicked()
                }
            }
        }
    },
)

/**
 * Delegate for the support row. The message button always reports a tap, while the call button
 * forwards the row's phone number only when one is present and the city check allows it.
 */
internal fun supportItem(
    onSendMessageClicked: () -> Unit,
    onCallClicked: (phone: String) -> Unit,
): AdapterDelegate<List<OrderCardAdapterPresentation>> = adapterDelegateViewBinding<OrderCardAdapterPresentation.SupportItem, OrderCardAdapterPresentation, ItemOrderCardSupportBinding>(
    viewBinding = { layoutInflater, root -> ItemOrderCardSupportBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ ->
        item is OrderCardAdapterPresentation.SupportItem
    },
    block = {
        val cityGuid =
            SharedPreferencesManager.getCityGuid()

        bind {
            // cityGuid is read in block, which the library runs once per created view holder. A
            // city change after that only affects holders created later, and every bind on a
            // holder reuses the value it read.
            with(binding) {
                btnSendMessage.setOnClickListener {
                    onSendMessageClicked()
                }
                // The call button gets no handler for this one city
                if (cityGuid != "ac77d780-a68b-d746-9b61-682af4736651") {
                    btnCallPhone.setOnClickListener {
                        // A null phone turns the tap into a no-op, so onCallClicked is never
                        // called without a number.
                        item.phone?.let {
                            onCallClicked(
                                it
                            )
                        }
                    }
                }
            }
        }
    },
)

/**
 * Delegate for the feedback row. Each of the five rating labels maps to one FeedbackEvaluation
 * constant, from EXCELLENT down to TERRIBLE, and reports it through the single callback so the
 * caller knows which rating was picked.
 */
internal fun feedBackItem(
    onFeedbackClicked: (feedbackEvaluation: FeedbackEvaluation) -> Unit,
): AdapterDelegate<List<OrderCardAdapterPresentation>> = adapterDelegateViewBinding<OrderCardAdapterPresentation.FeedbackItem, OrderCardAdapterPresentation, ItemOrderCardFeedbackBinding>(
    viewBinding = { layoutInflater, root -> ItemOrderCardFeedbackBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ ->
        item is OrderCardAdapterPresentation.FeedbackItem
    },
    block = {
        bind {
            with(binding) {
                tvFeedbackExcellent.setOnClickListener {
                    onFeedbackClicked(FeedbackEvaluation.EXCELLENT)
                }
                tvFeedbackGood.setOnClickListener {
                    onFeedbackClicked(FeedbackEvaluation.GOOD)
                }
                tvFeedbackCouldBeBetter.setOnClickListener {
                    onFeedbackClicked(FeedbackEvaluation.COULD_BE_BETTER)
                }
                tvFeedbackBadly.setOnClickListener {
                    onFeedbackClicked(FeedbackEvaluation.BADLY)
                }
                tvFeedbackTerrible.setOnClickListener {
                    onFeedbackClicked(FeedbackEvaluation.TERRIBLE)
                }
            }
        }
    },
)

/**
 * Delegate for the address row. It combines a static map preview, a formatted street line, an
 * entrance and floor subtitle, and, for pick-up orders, a restaurant info tap and a find-way
 * button. openMap fires from the map container, onFindWayClicked receives the item's coordinates
 * as they are, and onInfoClicked receives the restaurant guid only when it is present.
 */
internal fun addressItem(
    openMap: () -> Unit,
    onFindWayClicked: (latitude: Double?, longitude: Double?) -> Unit,
    onInfoClicked: (restaurantGuid: String) -> Unit,
): AdapterDelegate<List<OrderCardAdapterPresentation>> = adapterDelegateViewBinding<OrderCardAdapterPresentation.AddressItem, OrderCardAdapterPresentation, ItemOrderCardAddressBinding>(
    viewBinding = { layoutInflater, root -> ItemOrderCardAddressBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ ->
        item is OrderCardAdapterPresentation.AddressItem
    },
    block = {
        onViewAttachedToWindow {
            // The MapKit view is started and stopped on window attach and detach rather than in
            // bind. This way only holders that are currently attached have a started map view.
            binding.mvAddress.onStart()
        }
        onViewDetachedFromWindow {
            binding.mvAddress.onStop()
        }

        bind {
            with(binding) {
                // The whole map block is shown for every status except CLOSED and CANCELLED, so
                // those orders get no map even when coordinates exist.
                flMapBlock.updateVisibility(
                    item.orderStatus != OrderStatusPresentationType.CLOSED &&
                        item.orderStatus != OrderStatusPresentationType.CANCELLED
                )

                val latitude = item.latitude
                val longitude = item.longitude

                with(binding) {
                    flMapViewContainer.setOnClickListener {
                        openMap()
                    }

                    // The map and its locator pin need both coordinates. If either is missing,
                    // both views are hidden and the camera is not moved.
                    if (latitude != null && longitude != null) {
                        // The preview camera always uses a fixed zoom of 15.
                        val data = MapLocationData(
                            lat = latitude,
                            lng = longitude,
                            zoom = 15.0f
                        )
                        binding.mvAddress.moveCamera(data)
                        binding.mvAddress.isVisible = true
                        binding.ivLocator.isVisible = true
                        // Tilt, scroll and zoom gestures are turned off so the user cannot move
                        // the preview, and the MapKit logo is pinned to the bottom-left corner.
                        with(binding.mvAddress.map) {
                            isTiltGesturesEnabled = false
                            isScrollGesturesEnabled = false
                            isZoomGesturesEnabled = false
                            logo.setAlignment(
                                Alignment(
                                    HorizontalAlignment.LEFT,
                                    VerticalAlignment.BOTTOM
                                )
                            )
                        }
                        binding.mvAddress.setDarkModeIfEnabled(context)
                    } else {
                        mvAddress.isVisible = false
                        ivLocator.isVisible = false
                    }
                }
                binding.apply {
                    // Builds the street line from street, then ", " plus house, then ", к" plus
                    // block, skipping any part that is null or blank. Each later part brings its
                    // own separator, so street "Lenina", house "5" and block "2" give "Lenina, 5,
                    // к2", while house "5" alone gives ", 5".
                    val addressText = with(item) {
                        buildString {
                            if (street?.isNotEmptyOrBlank() == true) {
                                append(street)
                            }
                            if (house?.isNotEmptyOrBlank() == true) {
                                append(", ")
                                append(house)
                            }
                            if (block?.isNotEmptyOrBlank() == true) {
                                append(", к$block")
                            }
                        }
                    }
                    binding.tvTitleAddress.setTextOrHideEmpty(addressText)

                    // The info icon is loaded on every bind, but it is attached to the title only
                    // for pick-up orders.
                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_info)

                    // For pick-up orders the address title becomes tappable and reports the
                    // restaurant guid. A null guid makes the tap do nothing.
                    if (item.isPickUp) {
                        tvTitleAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                        tvTitleAddress.setOnClickListener {
                            item.restaurantGuid?.let { onInfoClicked(it) }
                        }
                    }

                    // The subtitle text comes from getAddressText, which returns null only when
                    // all four fields are null.
                    val floorInfoText = getAddressText(
                        entrance = item.entrance,
                        floor = item.floor,
                        apartment = item.apartment,
                        intercom = item.intercom
                    )
                    tvSubtitleAddress.setTextOrHideEmpty(floorInfoText)
                    tvSubtitleAddress.setTextOrHideEmpty(floorInfoText)

                    // The find-way button is shown only for pick-up orders. Its listener is still
                    // set for every row and passes the item's latitude and longitude as they are,
                    // including nulls.
                    findWayBtn.isVisible = item.isPickUp

                    findWayBtn.setOnClickListener {
                        onFindWayClicked(item.latitude, item.longitude)
                    }


                }
            }
        }
    },
)

/**
 * Joins the non-empty entrance, floor, apartment and intercom values, each followed by its Russian
 * label and a separate comma token. It then drops the trailing comma and joins all tokens with
 * single spaces. For example, entrance "3", floor null, apartment "12" and intercom "" give "3
 * подъезд , 12 квартира", with a space before the inner comma because the comma is its own token.
 */
private fun getAddressText(entrance: String?, floor: String?, apartment: String?, intercom: String?): String? {
    // Only all-null input returns null here. Four empty strings pass this check, add no tokens,
    // and make the function return an empty string.
    if (entrance == null && floor == null && apartment == null && intercom == null) {
        return null
    }

    val resultList = mutableListOf<String?>()

    if (!entrance.isNullOrEmpty()) {
        resultList.add(entrance)
        resultList.add("подъезд")
        resultList.add(",")
    }

    if (!floor.isNullOrEmpty()) {
        resultList.add(floor)
        resultList.add("этаж")
        resultList.add(",")
    }

    if (!apartment.isNullOrEmpty()) {
        resultList.add(apartment)
        resultList.add("квартира")
        resultList.add(",")
    }
    if (!intercom.isNullOrEmpty()) {
        resultList.add(intercom)
        resultList.add("домофон")
        resultList.add(",")
    }

    // The size check keeps removeAt from failing on an empty list. When the list is not empty, its
    // last token is the comma added after the last present field.
    if (resultList.size > 0) {
        resultList.removeAt(resultList.size - 1)
    }

    return resultList.joinToString(" ")
}

/**
 * Picks a map zoom level from the distance between a delivery point and a courier point. The
 * distance comes from MapKit's Geo.distance and is reduced by a fixed offset before it is sorted
 * into a range. Any null coordinate, or an offset distance below 0 or above 3000, keeps the
 * default of 10.
 */
private fun getZoomByCoordinates(
    deliveryLatitude: Double?,
    deliveryLongitude: Double?,
    courierLatitude: Double?,
    courierLongitude: Double?,
): Float {
    var zoom = 10.0f

    if (deliveryLatitude != null && deliveryLongitude != null && courierLatitude != null && courierLongitude != null) {
        val dist = Geo.distance(
            Point(deliveryLatitude, deliveryLongitude),
            Point(courierLatitude, courierLongitude)
        ) - 1100000

        // The ranges are checked in order and share their endpoints, so a boundary value gets the
        // larger zoom: exactly 300.0 gives 15 and 900.0 gives 13. An offset distance of 450 gives
        // 14, 2000 gives 11, and 3500 keeps 10.
        if (dist in 0.0..300.0) {
            zoom = 15.0f
        } else if (dist in 300.0..600.0) {
            zoom = 14.0f
        } else if (dist in 600.0..900.0) {
            zoom = 13.0f
        } else if (dist in 900.0..1200.0) {
            zoom = 12.0f
        } else if (dist in 1200.0..3000.0) {
            zoom = 11.0f
        }
    }

    return zoom
}

/**
 * Computes the great-circle distance in kilometres between two latitude and longitude pairs given
 * in degrees, using the haversine formula on a sphere of radius 6371 km. For example, points one
 * degree of latitude apart on the same meridian give dLat ≈ 0.017453 rad, a ≈ 7.615e-5, c ≈
 * 0.017453, and a result of about 111.19 km.
 */
private fun distanceInKmBetweenEarthCoordinates(
    lat1: Double,
    lon1: Double,
    lat2: Double,
    lon2: Double
): Double {
    val earthRadiusKm = 6371

    val dLat = degreesToRadians(lat2 - lat1)
    val dLon = degreesToRadians(lon2 - lon1)

    val lat1r = degreesToRadians(lat1)
    val lat2r = degreesToRadians(lat2)

    // a is the haversine term built from the half-angle sines, with the longitude part scaled by
    // the cosines of both latitudes. atan2 of sqrt(a) and sqrt(1 - a), doubled, gives the central
    // angle c in radians.
    val a = sin(dLat / 2) * sin(dLat / 2) +
            sin(dLon / 2) * sin(dLon / 2) * cos(lat1r) * cos(lat2r)
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))

    return earthRadiusKm * c
}

/**
 * Converts degrees to radians: 180 gives PI and 90 gives PI / 2.
 */
private fun degreesToRadians(degrees: Double): Double {
    return degrees * PI / 180
}

/**
 * Delegate for the review row. The send-review button reports a tap with no item data.
 */
internal fun reviewItem(
    onReviewClicked: () -> Unit,
): AdapterDelegate<List<OrderCardAdapterPresentation>> = adapterDelegateViewBinding<OrderCardAdapterPresentation.ReviewItem, OrderCardAdapterPresentation, ItemOrderCardReviewBinding>(
    viewBinding = { layoutInflater, root -> ItemOrderCardReviewBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ ->
        item is OrderCardAdapterPresentation.ReviewItem
    },
    block = {
        bind {
            with(binding) {
                btnSendReview.setOnClickListener {
                    onReviewClicked()
                }
            }
        }
    },
)

/**
 * Delegate for one ordered product. It shows the image with rounded corners, the name, a
 * lower-cased list of modifiers, an optional quantity-times-price line and the line total. A tap
 * reports the product guid only for active products.
 */
internal fun productsItem(
    onProductClicked: (productGuid: String) -> Unit,
): AdapterDelegate<List<OrderCardAdapterPresentation>> = adapterDelegateViewBinding<OrderCardAdapterPresentation.ProductItem, OrderCardAdapterPresentation, ItemOrderCardProductBinding>(
    viewBinding = { layoutInflater, root -> ItemOrderCardProductBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ ->
        item is OrderCardAdapterPresentation.ProductItem
    },
    block = {
        bind {
            // The value returned by updateCurrency is read on every bind and appended after each
            // formatted amount.
            val currency = SharedPreferencesManager.updateCurrency()

            with(binding) {
                // A null image URL adds a rounded background first. loadWithRoundCorners is still
                // called with the null URL and the empty-plate placeholder.
                if (item.imageUrl == null) {
                    sivImageProduct.setBackgroundResource(R.drawable.shape_rect_rounded_code_12)
                }
                sivImageProduct.loadWithRoundCorners(
                    url = item.imageUrl,
                    cornerSizeDp = 8,
                    placeholderRes = R.drawable.ic_empty_plate,
                )

                // Inactive products clear the listener on purpose, because otherwise a recycled
                // holder could keep the click handler of an earlier active product.
                if (item.isActive) {
                    layout.setOnClickListener {
                        onProductClicked(item.guid)
                    }
                } else {
                    layout.setOnClickListener(null)
                }

                tvTitleProduct.text = item.name
                // The modifier text comes from getAdditionalInfoText and is null when the item has
                // no toppings list.
                val modifiers = getAdditionalInfoText(item.toppingsList)
                tvSubtitleProduct.setTextOrHideEmpty(modifiers)

                val quantity = item.quantity
                val price = item.price

                // The quantity line needs both a positive quantity and a positive price. The price
                // is cut off with toInt, not rounded, so 2 items at 150.7 show quantity 2 with 150
                // passed to label_product_price.
                if (quantity != null && quantity > 0 && price != null && price > 0) {
                    tvSubtitleQuantityProduct.isVisible = true
                    tvSubtitleQuantityProduct.text =
                        "$quantity шт. х ${getString(R.string.label_product_price, price.toInt())} $currency"
                } else {
                    tvSubtitleQuantityProduct.isVisible = false
                }

                // The line total is also cut off with toInt, so 301.9 is formatted as 301.
                tvAmountProduct.text =
                    "${getString(R.string.label_product_price, item.amountProduct.toInt())} $currency"
            }
        }
    },
)

/**
 * Collects the titles of toppings that pass isNotNullOrEmpty, joins them with ", " and lower-cases
 * the result. A null list gives null, while an empty list, or one with no usable titles, gives an
 * empty string. For example, titles "Cheese" and "Bacon" give "cheese, bacon".
 */
private fun getAdditionalInfoText(modifications: List<ToppingsCoreModel>?): String? {
    return modifications?.mapNotNull {
        if (it.title.isNotNullOrEmpty()) {
            it.title
        } else null
    }?.joinToString(", ")?.lowercase()?.let {
        "$it"
    }
}

/**
 * Delegate for the bill summary. It shows the cost of meals, optional discount and points lines,
 * an optional delivery fee, the total, and a receipt button whose visibility depends on the
 * payment type.
 */
internal fun billItem(
    onReceiptClicked: (urlCheck: String) -> Unit,
): AdapterDelegate<List<OrderCardAdapterPresentation>> = adapterDelegateViewBinding<OrderCardAdapterPresentation.BillItem, OrderCardAdapterPresentation, ItemOrderCardBillBinding>(
    viewBinding = { layoutInflater, root -> ItemOrderCardBillBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ ->
        item is OrderCardAdapterPresentation.BillItem
    },
    block = {
        bind {
            val currency = SharedPreferencesManager.updateCurrency()

            with(binding) {
                // The meal cost is cut off to an Int before formatting, as are the fee and the
                // discounts. The total instead uses roundUpToInt.
                tvCostValue.text =
                    "${
                        getString(
                            R.string.label_product_price,
                            item.costOfMeals.toInt(),
                        )
                    } $currency"

                // setDiscount shows or hides the discount and points rows and reads the currency
                // again itself.
                setDiscount(
                    binding = binding,
                    dinnerDiscount = item.dinnerDiscount,
                    pointsDiscount = item.pointsDiscount,
                    context = context,
                )

                // A fee of zero or less hides both the delivery fee title and its value.
                if (item.deliveryFee > 0) {
                    tvTitleDeliveryFee.isVisible = true
                    tvDeliveryFeeValue.isVisible = true
                    tvDeliveryFeeValue.text =
                        "${
                            getString(
                                R.string.label_product_price,
                                item.deliveryFee.toInt(),
                            )
                        } $currency"
                } else {
                    tvTitleDeliveryFee.isVisible = false
                    tvDeliveryFeeValue.isVisible = false
                }

                tvAmountValue.text =
                    "${
                        getString(
                            R.string.label_product_price,
                            item.amountBill.roundUpToInt(),
                        )
                    } $currency"

                // The receipt button is visible only for online and SBP payments. Any other type,
                // or a null payment type, hides it.
                when (item.paymentType?.type) {
                    PaymentTypeDomain.OnlinePayment -> {
                        btnBill.isVisible = true
                    }

                    PaymentTypeDomain.SBPPayment -> {
                        btnBill.isVisible = true
                    }

                    else -> {
                        btnBill.isVisible = false
                    }
                }
                // The listener is set on every row but only reports when urlCheck is non-null, so
                // a visible button with no receipt URL does nothing on tap.
                btnBill.setOnClickListener {
                    item.urlCheck?.let {
                        onReceiptClicked(it)
                    }
                }
            }
        }
    },
)

/**
 * Toggles the discount and points rows of the bill. Each title and value pair appears only when
 * its amount is above zero. The amount is cut off to a whole number (49.99 becomes 49), passed as
 * a string to label_product_price, and followed by the currency.
 */
private fun setDiscount(
    binding: ItemOrderCardBillBinding,
    dinnerDiscount: Double,
    pointsDiscount: Double,
    context: Context,
) {
    val currency = SharedPreferencesManager.updateCurrency()
    if (dinnerDiscount > 0) {
        binding.tvTitleDiscount.isVisible = true
        binding.tvDiscountValue.isVisible = true
        binding.tvDiscountValue.text =
            "${
                context.getString(
                    R.string.label_product_price,
                    dinnerDiscount.toInt().toString(),
                )
            } $currency"
    } else {
        binding.tvTitleDiscount.isVisible = false
        binding.tvDiscountValue.isVisible = false
    }
    if (pointsDiscount > 0) {
        binding.tvTitlePoints.isVisible = true
        binding.tvPointsValue.isVisible = true
        binding.tvPointsValue.text =
            "${
                context.getString(
                    R.string.label_product_price,
                    pointsDiscount.toInt().toString(),
                )
            } $currency"
    } else {
        binding.tvTitlePoints.isVisible = false
        binding.tvPointsValue.isVisible = false
    }
}

/**
 * Builds the secondary status line. UNCONFIRMED, AWAITING_PAYMENT and CANCELLED give an empty
 * string. ACCEPTED and COOKING share one rule based on dateDelivery, WAITING uses waitingDelivery
 * instead, ON_WAY spells out today or the day and month, and CLOSED gives the full timestamp. The
 * when has no else branch, so any new status value needs a branch here.
 */
private fun getDeliveryStatusText(
    statusCode: OrderStatusPresentationType,
    dateDelivery: LocalDateTime?,
    waitingDelivery: LocalDateTime?,
    context: Context,
    isPickUp: Boolean,
): String {
    return when (statusCode) {
        OrderStatusPresentationType.UNCONFIRMED, OrderStatusPresentationType.AWAITING_PAYMENT -> ""

        OrderStatusPresentationType.CANCELLED -> ""

        // Pick-up orders use the pick-up-before label and deliveries use the delivery-time label.
        // A null dateDelivery leaves the whole line empty instead of showing a label on its own.
        OrderStatusPresentationType.ACCEPTED -> {
            buildString {
                if (isPickUp) {
                    if (dateDelivery != null) {
                        append(context.getString(R.string.label_order_pick_up_before))
                        append(" ")
                        append(getDeliveryStatusText(dateDelivery))
                    }
                } else {
                    if (dateDelivery != null) {
                        append(context.getString(R.string.label_order_delivery_time))
                        append(" ")
                        append(getDeliveryStatusText(dateDelivery))
                    }
                }
            }
        }

        OrderStatusPresentationType.COOKING -> {
            buildString {
                if (isPickUp) {
                    if (dateDelivery != null) {
                        append(context.getString(R.string.label_order_pick_up_before))
                        append(" ")
                        append(getDeliveryStatusText(dateDelivery))
                    }
                } else {
                    if (dateDelivery != null) {
                        append(context.getString(R.string.label_order_delivery_time))
                        append(" ")
                        append(getDeliveryStatusText(dateDelivery))
                    }
                }
            }
        }

        // WAITING reads waitingDelivery rather than dateDelivery, and for pick-up it switches to
        // the get-before label.
        OrderStatusPresentationType.WAITING -> {
            buildString {
                if (isPickUp) {
                    if (waitingDelivery != null) {
                        append(context.getString(R.string.label_order_get_before))
                        append(" ")
                        append(getDeliveryStatusText(waitingDelivery))
                    }
                } else {
                    if (waitingDelivery != null) {
                        append(context.getString(R.string.label_order_delivery_time))
                        append(" ")
                        append(getDeliveryStatusText(waitingDelivery))
                    }
                }
            }
        }

        // ON_WAY always starts with the delivery title and a space, even when dateDelivery is
        // null. With a date, it adds the today label or the day and month name, then the "by"
        // label and a 24-hour time, with no separators added between them.
        OrderStatusPresentationType.ON_WAY -> {
            buildString {
                append(context.getString(R.string.title_order_delivery))
                append(" ")
                if (dateDelivery != null) {
                    // Today is taken from the system clock in the device's default time zone and
                    // compared only with the date part, so the time of day is ignored.
                    val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
                    if (today == dateDelivery.date) {
                        append(context.getString(R.string.title_order_delivery_today))
                    } else {
                        append(
                            DateTimeFormatter
                                .ofPattern("dd MMMM")
                                .format(dateDelivery.toJavaLocalDateTime()),
                        )
                    }
                    append(context.getString(R.string.title_order_delivery_by))
                    append(
                        DateTimeFormatter
                            .ofPattern("HH:mm")
                            .format(dateDelivery.toJavaLocalDateTime()),
                    )
                }
            }
        }

        // CLOSED shows the day, month name and time together, or an empty string when there is no
        // date.
        OrderStatusPresentationType.CLOSED -> {
            if (dateDelivery != null) {
                DateTimeFormatter
                    .ofPattern("dd MMMM, HH:mm")
                    .format(dateDelivery.toJavaLocalDateTime())
            } else {
                ""
            }
        }
    }
}

/**
 * Formats one time for the status line. A date that falls today shows the time first and then the
 * day and month as digits, such as "14:30, " followed by day.month. Any other day shows the day,
 * the month name and the time. Month names follow the JVM default locale, because the formatter is
 * built from a pattern alone.
 */
private fun getDeliveryStatusText(
    date: LocalDateTime,
): String {
    val pattern = if (isTodayEqualsDeliveryDate(date)) "HH:mm, dd.MM" else "dd MMMM HH:mm"

    return DateTimeFormatter
        .ofPattern(pattern)
        .format(date.toJavaLocalDateTime())
}

/**
 * Compares only the calendar date of the argument with today's date in the system default time
 * zone. A null date always returns false.
 */
private fun isTodayEqualsDeliveryDate(date: LocalDateTime?): Boolean {
    val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
    return date?.date == today
}

/**
 * Delegate for the status header. The title comes from getStringResourceByCode for the status and
 * pick-up flag, the subtitle comes from getDeliveryStatusText, and the progress bar and icon come
 * from the two when tables below.
 */
internal fun statusOrderItem(): AdapterDelegate<List<OrderCardAdapterPresentation>> =
    adapterDelegateViewBinding<OrderCardAdapterPresentation.StatusItem, OrderCardAdapterPresentation, ItemOrderCardStatusBinding>(
        viewBinding = { layoutInflater, root -> ItemOrderCardStatusBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ ->
            item is OrderCardAdapterPresentation.StatusItem
        },
        block = {
            bind {
                with(binding) {
                    tvStatusTitle.text =
                        context.getString(
                            getStringResourceByCode(
                                item.status,
                                item.isPickUp,
                            ),
                        )
                    tvStatusDelivery.text =
                        getDeliveryStatusText(
                            item.status,
                            item.deliveryTime,
                            item.waitingDelivery,
                            context,
                            item.isPickUp,
                        )
                    // For CLOSED the indicator is made invisible, while the progress animation
                    // below still targets 100.
                    if (item.status == OrderStatusPresentationType.CLOSED) {
                        indicatorStateProgress.visibility = View.INVISIBLE
                    }
                    // Progress moves in steps of 20: 0 for unconfirmed, awaiting payment and
                    // cancelled, 20 for accepted, 40 for cooking, 80 for on the way and 100 for
                    // closed. WAITING goes to 100 for pick-up and to 60 for delivery.
                    indicatorStateProgress.animateProgress(
                        targetValue =
                        when (item.status) {
                            OrderStatusPresentationType.UNCONFIRMED, OrderStatusPresentationType.AWAITING_PAYMENT -> 0
                            OrderStatusPresentationType.ACCEPTED -> 20
                            OrderStatusPresentationType.COOKING -> 40
                            OrderStatusPresentationType.WAITING ->
                                if (item.isPickUp) {
                                    100
                                } else {
                                    60
                                }

                            OrderStatusPresentationType.ON_WAY -> 80
                            OrderStatusPresentationType.CLOSED -> 100
                            OrderStatusPresentationType.CANCELLED -> 0
                        },
                    )
                    // The icons group the stages: processing for awaiting payment, unconfirmed and
                    // accepted; cooking for cooking and waiting; then one icon each for on the
                    // way, closed and cancelled.
                    statusImage.loadRes(
                        when (item.status) {
                            OrderStatusPresentationType.AWAITING_PAYMENT,
                            OrderStatusPresentationType.UNCONFIRMED,
                            OrderStatusPresentationType.ACCEPTED,
                            -> R.drawable.ic_order_status_processing

                            OrderStatusPresentationType.COOKING,
                            OrderStatusPresentationType.WAITING,
                            -> R.drawable.ic_type_cooking

                            OrderStatusPresentationType.ON_WAY -> R.drawable.ic_type_on_way
                            OrderStatusPresentationType.CLOSED -> R.drawable.ic_type_delivered
                            OrderStatusPresentationType.CANCELLED -> R.drawable.ic_type_canceled
                        },
                    )
                }
            }
        },
    )

/**
 * Delegate for the loading placeholder. The shimmer is started on every bind of the row.
 */
internal fun loadingItem(): AdapterDelegate<List<OrderCardAdapterPresentation>> =
    adapterDelegateViewBinding<OrderCardAdapterPresentation.Loading, OrderCardAdapterPresentation, ItemOrderCardLoadingBinding>(
        viewBinding = { layoutInflater, root -> ItemOrderCardLoadingBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ ->
            item is OrderCardAdapterPresentation.Loading
        },
        block = {
            bind {
                with(binding) {
                    orderCardShimmer.startShimmer()
                }
            }
        },
    )

/**
 * Delegate for the payment method row. Cash shows the change field, using the without-change label
 * when change is 0 and the number otherwise (500 shows "500"). Terminal and online payments show
 * the payment title or a fallback label. SBP shows the title as given and hides the change field.
 * Any other type, including a null payment type, hides both the payment and change fields.
 */
internal fun changingPayment(): AdapterDelegate<List<OrderCardAdapterPresentation>> =
    adapterDelegateViewBinding<OrderCardAdapterPresentation.ChangePayment, OrderCardAdapterPresentation, ItemMethodPaymentBinding>(
        viewBinding = { layoutInflater, root -> ItemMethodPaymentBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ ->
            item is OrderCardAdapterPresentation.ChangePayment
        },
        block = {
            bind {
                with(binding) {
                    when (item.paymentType?.type) {
                        PaymentTypeDomain.Cash -> {
                            changeLayout.isVisible = true
                            if (item.change == 0) {
                                inputChange.setText(R.string.label_without_change)
                            } else {
                                inputChange.setText(item.change.toString())
                            }
                            inputPayment.setText(
                                item.paymentType?.title
                                    ?: context.getString(R.string.label_cash)
                            )
                        }

                        PaymentTypeDomain.Terminal -> {
                            inputPayment.setText(
                                item.paymentType?.title
                                    ?: context.getString(R.string.label_delivery_card)
                            )
                        }

                        PaymentTypeDomain.OnlinePayment -> {
                            inputPayment.setText(
                                item.paymentType?.title
                                    ?: context.getString(R.string.label_online_card)
                            )
                        }
                        PaymentTypeDomain.SBPPayment -> {
                            inputPayment.setText(
                                item.paymentType?.title
                            )
                            changeLayout.isVisible = false
                        }
                        else -> {
                            inputPayment.isVisible = false
                            changeLayout.isVisible = false
                        }
                    }
                }
            }
        },
    )
