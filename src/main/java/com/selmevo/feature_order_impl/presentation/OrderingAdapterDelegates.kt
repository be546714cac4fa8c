/*
 * Builds the RecyclerView adapter delegates for the ordering screen, one for each
 * OrderingAdapterPresentation subtype: error rows, the delivery or pickup address with a map
 * preview, order time and comment settings, a price summary, and payment with change, bonuses and
 * a promo code. Each delegate inflates its binding once per holder and sets its widgets again in
 * bind, so most state comes from the bound item. The comment and promo fields are the exception
 * and are filled only while they are empty. User actions reach the caller through the lambdas
 * passed in. Text watchers are added on window attach and removed on detach, so a reattached
 * holder holds one watcher per field. The top-level isCallFromProfile flag is shared by every
 * settings holder.
 */
package com.selmevo.feature_order_impl.presentation

import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.core.data.DatePresentation
import com.selmevo.core.extensions.appendValidResourceToPrefixed
import com.selmevo.core.extensions.appendValidToValidPrefixed
import com.selmevo.core.extensions.getDateTimeFullPresentation
import com.selmevo.core.extensions.getString
import com.selmevo.core.extensions.hideKeyboard
import com.selmevo.core.extensions.isNotNullOrEmpty
import com.selmevo.core.extensions.setDarkModeIfEnabled
import com.selmevo.core.extensions.setupLinear
import com.selmevo.core.extensions.updateVisibility
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.core.utils.SingleEventHandler
import com.selmevo.core_order.exception.OrderValidationError
import com.selmevo.core_order.exception.PromoException
import com.selmevo.feature_order.models.order.OrderTimeType
import com.selmevo.feature_order.models.order.OrderingAdapterPresentation
import com.selmevo.feature_order_impl.R
import com.selmevo.feature_order_impl.databinding.ItemErrorNetworkBinding
import com.selmevo.feature_order_impl.databinding.ItemErrorServerBinding
import com.selmevo.feature_order_impl.databinding.ItemOrderingAddressBinding
import com.selmevo.feature_order_impl.databinding.ItemOrderingPaymentBinding
import com.selmevo.feature_order_impl.databinding.ItemOrderingSummaryBinding
import com.selmevo.feature_order_impl.databinding.ItemOrderingTimeBinding
import com.selmevo.feature_order_impl.databinding.ItemPromoProductBinding
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toJavaLocalTime
import unnamed.setTextOrHideEmpty

/**
 * Shared by all settings holders, not kept per holder. It is null until the first settings bind,
 * then holds the negation of the initial callForConfirm value, which stops the initial callback
 * from being sent again on later binds. Nothing in this file resets it.
 */
var isCallFromProfile: Boolean? = null

/**
 * The listener is set again on each bind and calls the routeToHome captured when the delegate was
 * created.
 */
fun serverError(routeToHome: (() -> Unit)) = adapterDelegateViewBinding<OrderingAdapterPresentation.ServerError, OrderingAdapterPresentation, ItemErrorServerBinding>(
    { layoutInflater, root -> ItemErrorServerBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.btnOpenHome.setOnClickListener {
            routeToHome.invoke()
        }
    }
}

fun networkError(onRefreshClicked: (() -> Unit)) = adapterDelegateViewBinding<OrderingAdapterPresentation.NetworkError, OrderingAdapterPresentation, ItemErrorNetworkBinding>(
    { layoutInflater, root -> ItemErrorNetworkBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.btnRefreshPage.setOnClickListener {
            onRefreshClicked.invoke()
        }
    }
}

/**
 * Pickup applies only when isPickUp is exactly true, and gives the selected restaurant title or an
 * empty string. A false or null isPickUp builds the street line instead: house is appended after
 * ", " and block after the block_prefix resource, each through appendValidToValidPrefixed.
 */
fun OrderingAdapterPresentation.OrderingAddress.title(resources: Resources): String {
    return if (isPickUp == true) {
        selectedRestaurant?.title ?: ""
    } else {
        val blockPrefix = resources.getString(R.string.block_prefix)
        street.appendValidToValidPrefixed(
            house,
            ", "
        ).appendValidToValidPrefixed(
            block,
            blockPrefix
        )
    }
}

/**
 * Starts from an empty string and appends entrance, floor, apartment and intercom in that fixed
 * order, each with its own full-label string resource.
 */
fun OrderingAdapterPresentation.OrderingAddress.additionalInfoTitle(resources: Resources):
        String {
    return "".appendValidResourceToPrefixed(resources, entrance, R.string.label_entrance_full)
        .appendValidResourceToPrefixed(resources, floor, R.string.label_floor_full)
        .appendValidResourceToPrefixed(resources, apartment, R.string.label_apartment_full)
        .appendValidResourceToPrefixed(resources, intercom, R.string.label_intercom_full)
}

/**
 * Row of the nested promo product list created in payment. A null toppingsString passes null to
 * setTextOrHideEmpty instead of a formatted toppings line.
 */
fun promoProductsItem() = adapterDelegateViewBinding<OrderingAdapterPresentation.PromoProduct, OrderingAdapterPresentation, ItemPromoProductBinding>(
    { layoutInflater, root -> ItemPromoProductBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.label.text = item.title
        binding.description.setTextOrHideEmpty(item.toppingsString?.let {
            context.getString(R.string.label_toppings_list, it)
        })
    }
}

/**
 * The bound item decides whether the address can be edited, and the map card shows only when both
 * coordinates are present.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun address(
    onClick: () -> Unit
) = adapterDelegateViewBinding<OrderingAdapterPresentation.OrderingAddress, OrderingAdapterPresentation, ItemOrderingAddressBinding>(
    { layoutInflater, root -> ItemOrderingAddressBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.label.apply {
            text = item.title(resources)
            // With isPickUp exactly false, the label gets an edit icon and a click that calls
            // onClick and hides the keyboard. True or null clears all three, so a recycled holder
            // does not keep the delivery behaviour.
            if (item.isPickUp == false) {
                setOnClickListener {
                    onClick.invoke()
                    hideKeyboard(it)
                }
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context, R.drawable.ic_edit),
                    null
                )
            } else {
                setOnClickListener(null)
                // Setting a null listener does not make a view unclickable after a listener was
                // set, so clickability is turned off explicitly.
                isClickable = false
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        }
        // Pickup rows show a fixed pickup label. Delivery rows show the joined entrance, floor,
        // apartment and intercom text.
        binding.labelAdditionalInfo.setTextOrHideEmpty(
            if (item.isPickUp == true) {
                context.getString(R.string.label_pickup_delivery)
            } else {
                item.additionalInfoTitle(context.resources)
            }
        )
        binding.labelComment.setTextOrHideEmpty(item.comment)
        if (item.lat != null && item.lng != null) {
            val mapView = binding.mapView
            mapView.apply {
                onStart()
                // Non-interactive mode stops the map from taking gestures, so it acts as a static
                // preview inside the scrolling list.
                setNoninteractive(true)
                // The camera centres on the item's point at zoom 15 with zero azimuth and tilt.
                map.move(
                    CameraPosition(
                        Point((item.lat!!).toDouble(), (item.lng!!).toDouble()),
                        15f,
                        0f,
                        0f
                    )
                )
                setDarkModeIfEnabled(context)
            }
            binding.mapLocator.updateVisibility(true)
            binding.card.updateVisibility(true)
        } else {
            // Without both coordinates the whole card is hidden, and mapLocator keeps whatever
            // visibility it had before.
            binding.card.updateVisibility(false)
        }
    }
    // Starting and stopping the map follows the holder's attach and detach, in addition to the
    // onStart call in bind.
    onViewAttachedToWindow { binding.mapView.onStart() }
    onViewDetachedFromWindow { binding.mapView.onStop() }
}

/**
 * Binds the comment field, the confirm-call checkbox, the time picker field and the delivery time
 * display. It forwards each user action to its matching lambda.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun settings(
    onCommentEdit: (String) -> Unit,
    onCallToConfirmClick: (Boolean) -> Unit,
    onTimeEditClick: () -> Unit,
    onDateSelect: () -> Unit,
    onTimeSelect: () -> Unit,
    rootView: View,
    onFocusChanged: (Boolean) -> Unit,
) = adapterDelegateViewBinding<OrderingAdapterPresentation.OrderingSettings, OrderingAdapterPresentation, ItemOrderingTimeBinding>(
    { layoutInflater, root -> ItemOrderingTimeBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        // The comment is copied from the item only while the field is blank, so a rebind during
        // typing keeps the user's text. The cursor is then placed at the end.
        if (binding.inputComment.text.isNullOrBlank()) {
            binding.inputComment.setText(item.comment)
            binding.inputComment.setSelection(binding.inputComment.text?.length ?: 0)
        }
        // A null callForConfirm counts as true. The checkbox holds the opposite meaning, so it
        // starts unchecked in that case.
        val isCallForConfirm = item.callForConfirm ?: true

        // при первом показе отправляем и запоминаем начальное значение галки
        binding.callToConfirmCheckBox.isChecked = !isCallForConfirm
        if (isCallFromProfile == null) {
            // The value sent is !isChecked, which equals isCallForConfirm. For example, a null
            // callForConfirm gives isChecked false, sends true and stores false in the flag.
            onCallToConfirmClick(!binding.callToConfirmCheckBox.isChecked)
            isCallFromProfile = !isCallForConfirm
        }
        // если пользователь нажимает галку
        binding.callToConfirmCheckBox.setOnClickListener {
            // The checkbox toggles before its click listener runs, so the callback receives the
            // inverse of the new checked state.
            onCallToConfirmClick(!binding.callToConfirmCheckBox.isChecked)
        }

        binding.inputComment.setOnFocusChangeListener { _, b ->
            onFocusChanged.invoke(b)
            if (!b) {
                binding.inputComment.clearFocus()
            }
        }

        // Hides the checkbox and its title when the stored city GUID equals this fixed literal.
        // The isPickUp-based assignments at the end of bind set these same two views again
        // afterwards.
        if (SharedPreferencesManager.getCityGuid() == "ac77d780-a68b-d746-9b61-682af4736651") {
            binding.callToConfirmCheckBox.visibility = View.GONE
            binding.checkBoxTitle.visibility = View.GONE
        } else {
            binding.callToConfirmCheckBox.visibility = View.VISIBLE
            binding.checkBoxTitle.visibility = View.VISIBLE
        }

        //comment clear focus if screen touched
        rootView.setOnTouchListener { v, event ->
            v.performClick()
            // Only a touch-down whose raw coordinates fall outside the focused comment's global
            // visible rect clears the focus. Returning false leaves the touch unconsumed for other
            // handlers.
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (binding.inputComment.isFocused) {
                    val outRect = Rect()
                    binding.inputComment.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        binding.inputComment.clearFocus()
                    }
                }
            }
            false
        }

        // Shows one of two labels depending on whether userDeliveryTime is set. It falls back to
        // the "soon" label when the first lookup returns null.
        binding.inputTime.apply {
            setText(
                if (item.userDeliveryTime != null) {
                    getString(R.string.label_order_at_time) ?: getString(R.string.label_order_time_soon)
                } else {
                    getString(R.string.label_order_time_soon)
                }
            )
            setOnClickListener {
                onTimeEditClick.invoke()
                hideKeyboard(it)
            }
        }
        // The hint is worded for pickup only when isPickUp is exactly true.
        binding.orderTimeType.hint =
            if (item.isPickUp == true) context.getString(R.string.label_order_pick_up_time) else context.getString(
                R.string.label_order_time
            )

        //delivery
        if (item.orderTimeType is OrderTimeType.Valid) {
            // For Valid, the date and time buttons are hidden and labelDeliveryTime shows
            // deliveryTime as HH:mm, for example 14:05, with predictionDeliveryTime. The time zone
            // error appears only when isLocalTimeZone is false.
            val valid = item.orderTimeType as OrderTimeType.Valid
            binding.orderTimeType.error =
                if (valid.isLocalTimeZone) null else getString(R.string.label_time_zone_error)
            binding.groupDeliveryDateTime.updateVisibility(false)
            var time = ""
            if (SDK_INT >= Build.VERSION_CODES.O) {
                time = valid.deliveryTime.time.toJavaLocalTime()
                    .format(DateTimeFormatter.ofPattern("HH:mm"))
            }
            binding.labelDeliveryTime.apply {
                text = if (item.isPickUp == true) {
                    getString(
                        R.string.label_delivery_prediction_pick_up,
                        time,
                        valid.predictionDeliveryTime
                    )
                } else {
                    getString(R.string.label_delivery_prediction, time, valid.predictionDeliveryTime)
                }
                updateVisibility(true)
            }
        } else if (item.orderTimeType is OrderTimeType.ValidToTime) {
            // For ValidToTime, the date and time buttons are shown. The date reads today,
            // tomorrow, or the day number with the full month name in the default locale.
            val time = item.orderTimeType as OrderTimeType.ValidToTime
            binding.orderTimeType.error =
                if (time.isLocalTimeZone) null else getString(R.string.label_time_zone_error)
            binding.groupDeliveryDateTime.updateVisibility(true)
            binding.buttonDeliveryDate.apply {
                text = when (val presentation = time.deliveryTime.getDateTimeFullPresentation()) {
                    is DatePresentation.Today -> getString(R.string.label_today)
                    is DatePresentation.Tomorrow -> getString(R.string.label_tomorrow)
                    is DatePresentation.Date -> if (SDK_INT >= Build.VERSION_CODES.O) {
                        getString(
                            R.string.label_simple_date_format,
                            presentation.date.dayOfMonth,
                            presentation.date.month.getDisplayName(
                                TextStyle.FULL,
                                Locale.getDefault()
                            )
                        )
                    } else {
                        ""
                    }
                }
                setOnClickListener {
                    onDateSelect.invoke()
                    hideKeyboard(it)
                }
            }
            binding.buttonDeliveryTime.apply {
                val javaLocalTime =
                    (item.orderTimeType!! as OrderTimeType.ValidToTime).deliveryTime.toJavaLocalDateTime()
                text = if (SDK_INT >= Build.VERSION_CODES.O) {
                    // The time button shows the hour and minute of deliveryTime in 24-hour form.
                    javaLocalTime.format(DateTimeFormatter.ofPattern("HH:mm"))
                } else ""
                setOnClickListener {
                    onTimeSelect.invoke()
                    hideKeyboard(it)
                }
            }
            // In scheduled mode the label shows a generic date-and-time caption instead of a
            // prediction.
            binding.labelDeliveryTime.apply {
                text = getString(R.string.label_date_and_time)
                updateVisibility(true)
            }
        } else {
            // Any other orderTimeType, including null, hides both time views and puts the
            // scheduled-only message in the field error. The message is worded for pickup or for
            // delivery.
            binding.groupDeliveryDateTime.updateVisibility(false)
            binding.labelDeliveryTime.updateVisibility(false)
            binding.orderTimeType.error =
                if (item.isPickUp == true) {
                    getString(R.string.label_only_scheduled_pick_up_delivery)
                } else {
                    getString(R.string.label_only_scheduled_delivery)
                }
        }

        binding.checkBoxTitle.text = context.getString(R.string.dont_call_for_check_order)

        // Decides the final visibility of the checkbox and its title: they are shown only when
        // isPickUp is exactly false, and hidden when it is true or null.
        binding.checkBoxTitle.visibility = if (item.isPickUp == false) View.VISIBLE else View.GONE
        binding.callToConfirmCheckBox.visibility = if (item.isPickUp == false) View.VISIBLE else View.GONE
    }
    // One watcher is created per holder, so the same instance can be removed on detach. It passes
    // each text change to onCommentEdit as a string.
    val commentWatcher = AfterTextWatcher { _, s ->
        onCommentEdit.invoke(s.toString())
    }
    onViewAttachedToWindow {
        binding.inputComment.addTextChangedListener(commentWatcher)
    }
    onViewDetachedFromWindow {
        binding.inputComment.removeTextChangedListener(commentWatcher)
    }
}

/**
 * Each amount gets the currency from updateCurrency appended after a space. The discount, bonus
 * and delivery rows each hide their group when their value is null.
 */
fun summary() = adapterDelegateViewBinding<OrderingAdapterPresentation.Summary, OrderingAdapterPresentation, ItemOrderingSummaryBinding>(
    { layoutInflater, root -> ItemOrderingSummaryBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        val currency = SharedPreferencesManager.updateCurrency()
        binding.summary.labelTotalValue.text =
            getString(R.string.label_product_price, item.total) + " " + currency
        binding.summary.labelDiscountValue.let {
            val formattedValue = item.discount?.let { discount ->
                getString(R.string.label_product_discount, discount) + " " + currency
            }
            // formattedValue is null exactly when discount is null, because appending the currency
            // otherwise always gives a non-empty string.
            binding.summary.discountGroup.updateVisibility(formattedValue.isNotNullOrEmpty())
            it.setTextOrHideEmpty(formattedValue)
        }
        binding.summary.labelBonusesValue.let {
            // Bonus points use the same discount string resource as the discount row.
            val formattedValue = item.points?.let { points ->
                getString(R.string.label_product_discount, points) + " " + currency
            }
            binding.summary.bonusGroup.updateVisibility(formattedValue.isNotNullOrEmpty())
            it.setTextOrHideEmpty(formattedValue)
        }
        binding.summary.labelDeliveryFeeValue.let {
            val formattedValue = item.deliveryFee?.let { deliveryFee ->
                getString(R.string.label_delivery_value, deliveryFee) + " " + currency
            }
            binding.summary.deliveryGroup.updateVisibility(formattedValue.isNotNullOrEmpty())
            it.setTextOrHideEmpty(formattedValue)
        }
        binding.summary.labelFinalValue.text =
            getString(R.string.label_product_price, item.final) + " " + currency
    }
}


/**
 * Binds the payment type, the change amount, bonuses and the promo code. Each click or edit is
 * forwarded to its matching lambda.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun payment(
    singleEventHandler: SingleEventHandler,
    onPaymentTypeClick: () -> Unit,
    saveCurrentChangeValue: (String) -> Unit,
    setWithoutChange: () -> Unit,
    onBonusesButtonClick: () -> Unit,
    onBonusesCheck: () -> Unit,
    onPromoButtonClick: () -> Unit,
    setPromoCode: (String) -> Unit,
    clearPromoError: () -> Unit,
    clearPromo: () -> Unit
) =
    adapterDelegateViewBinding<OrderingAdapterPresentation.PaymentPromo, OrderingAdapterPresentation, ItemOrderingPaymentBinding>(
        { layoutInflater, root -> ItemOrderingPaymentBinding.inflate(layoutInflater, root, false) }
    ) {
        // The city GUID is read once when the holder is created, not on each bind. The change
        // labels and preset amounts follow the city stored at that moment.
        val cityGuid = SharedPreferencesManager.getCityGuid()
        // The nested promo adapter is created lazily and kept per holder, so a rebind reuses it
        // and only replaces its items.
        val promoProductsAdapter = kotlin.lazy { StandardListAdapter(promoProductsItem()) }
        bind {
            binding.promoViewGroup.updateVisibility(item.isAuth)
            binding.changeViewGroup.updateVisibility(item.enableChange)
            binding.promoProductsRv.setupLinear(promoProductsAdapter.value, RecyclerView.VERTICAL, false)
            promoProductsAdapter.value.setItems(item.promoPresentation.promoProductList)
            binding.buttonApplyPromo.apply {
                updateState(item.promoPresentation.promoButtonState)
                setOnClickListener {
                    // The code is trimmed at both ends, saved to preferences and passed to
                    // setPromoCode before onPromoButtonClick runs.
                    val code = binding.inputPromo.text.toString().trimEnd().trimStart()
                    SharedPreferencesManager.savePromocode(code)
                    setPromoCode.invoke(code)
                    onPromoButtonClick()
                }
            }
            //promo input filters
            val promoEmpty = binding.inputPromo.text.isNullOrEmpty()
            // The filter returns the inserted text with every whitespace character removed, so
            // pasting "AB 12" enters "AB12". Assigning the array on each bind replaces any earlier
            // filters.
            binding.inputPromo.filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
                source?.toString()?.filter { !it.isWhitespace() } ?: ""
            })
            // The item's promo code is copied in only while the field is empty, so user edits
            // survive rebinds.
            if (promoEmpty && item.promoPresentation.promoCode.isNotNullOrEmpty()) {
                binding.inputPromo.setText(item.promoPresentation.promoCode)
                binding.inputPromo.setSelection(item.promoPresentation.promoCode!!.length)
            }

            // Only ServerException shows its message on an orange box. AuthException, any other
            // exception and null clear the error and restore the normal background.
            when (val promoException = item.promoPresentation.promoException) {
                is PromoException.AuthException -> {
                    binding.promo.apply {
                        setBoxBackgroundColorResource(R.color.edit_text_background)
                        error = null
                    }
                }
                is PromoException.ServerException -> {
                    binding.promo.apply {
                        error = promoException.errorMessage
                        setBoxBackgroundColorResource(R.color.edit_text_background_orange)
                    }
                }
                else -> {
                    binding.promo.apply {
                        error = null
                        setBoxBackgroundColorResource(R.color.edit_text_background)
                    }
                }
            }

            binding.inputPayment.apply {
                setText(item.title)
                setOnClickListener {
                    // The click goes through singleEventHandler.processEvent, which decides
                    // whether the block runs. When it runs, the field requests focus after the
                    // callback.
                    singleEventHandler.processEvent {
                        onPaymentTypeClick.invoke()
                        it.requestFocus()
                    }
                }
            }
            // Both change-value errors show the same incorrect-change message on an orange box.
            // Any other value resets the field.
            when (item.orderValidationError) {
                OrderValidationError.IncorrectChangeValue -> {
                    binding.change.apply {
                        error = getString(R.string.label_incorrect_change_value)
                        setBoxBackgroundColorResource(R.color.edit_text_background_orange)
                    }
                }
                OrderValidationError.EmptyChangeValue -> {
                    binding.change.apply {
                        error = getString(R.string.label_incorrect_change_value)
                        setBoxBackgroundColorResource(R.color.edit_text_background_orange)
                    }
                }
                else -> {
                    binding.change.apply {
                        setBoxBackgroundColorResource(R.color.edit_text_background)
                        error = null
                    }
                }
            }
            binding.inputChange.apply {
                // changeValue is written first and withoutChange second, so when both are set the
                // field ends up with the without-change label.
                item.changeValue?.toString()?.let {
                    setText(it)
                    setSelection(text?.length ?: 0)
                }
                if (item.withoutChange) {
                    setText(R.string.label_without_change)
                    setSelection(text?.length ?: 0)
                }
                // The button labels depend on whether the GUID read when the holder was created
                // matches the fixed literal. The click handlers below use the same test to choose
                // the amount resource.
                if (cityGuid != "ac77d780-a68b-d746-9b61-682af4736651") {
                    binding.buttonChange1000.text = getString(R.string.label_change_thousand)
                    binding.buttonChange2000.text = getString(R.string.label_change_two_thousands)
                    binding.buttonChange5000.text = getString(R.string.label_change_five_thousands)
                } else {
                    binding.buttonChange1000.text = getString(R.string.label_change_thousand_kz)
                    binding.buttonChange2000.text = getString(R.string.label_change_two_thousands_kz)
                    binding.buttonChange5000.text = getString(R.string.label_change_five_thousands_kz)
                }
            }
            // A preset writes its amount into inputChange. While the view is attached,
            // changeWatcher then passes that text to saveCurrentChangeValue.
            binding.buttonChange1000.setOnClickListener {
                if (cityGuid != "ac77d780-a68b-d746-9b61-682af4736651") {
                    binding.inputChange.setText(R.string.thousand)
                    it.hideKeyboard(it)
                } else {
                    binding.inputChange.setText(R.string.thousand_kz)
                    it.hideKeyboard(it)
                }
            }
            binding.buttonChange2000.setOnClickListener {
                if (cityGuid != "ac77d780-a68b-d746-9b61-682af4736651") {
                    binding.inputChange.setText(R.string.two_thousand)
                    it.hideKeyboard(it)
                } else {
                    binding.inputChange.setText(R.string.two_thousand_kz)
                    it.hideKeyboard(it)
                }
            }
            binding.buttonChange5000.setOnClickListener {
                if (cityGuid != "ac77d780-a68b-d746-9b61-682af4736651") {
                    binding.inputChange.setText(R.string.five_thousand)
                    it.hideKeyboard(it)
                } else {
                    binding.inputChange.setText(R.string.five_thousand_kz)
                    it.hideKeyboard(it)
                }
            }
            // This button sets no field text itself and only calls setWithoutChange.
            binding.buttonWithoutChange.setOnClickListener {
                setWithoutChange.invoke()
                it.hideKeyboard(it)
            }
            // The apply button and bonusesCount exclude each other. The button shows when bonuses
            // are enabled and pointsCount is null, and the count shows when pointsCount is set.
            binding.buttonApplyBonuses.apply {
                updateVisibility(
                    item.enableBonuses
                            && item.pointsCount == null
                )
                setOnClickListener {
                    onBonusesButtonClick.invoke()
                    hideKeyboard(it)
                }
            }
            binding.bonusesCount.apply {
                updateVisibility(
                    item.enableBonuses
                            && item.pointsCount != null
                )
                // onBonusesCheck runs on every bind where bonuses are enabled and a count exists,
                // not only when the count changes.
                if (item.enableBonuses && item.pointsCount != null) {
                    onBonusesCheck.invoke()
                }
            }
            binding.inputBonusesCount.apply {
                setText(item.pointsCount.toString())
                // Tapping the count starts the same bonuses action as the apply button.
                setOnClickListener {
                    onBonusesButtonClick.invoke()
                    binding.bonusesCount.hideKeyboard(it)
                }
            }
        }
        // Any promo edit clears the promo error. Emptying the field also calls clearPromo first.
        val promoWatcher = OnTextWatcher { _, s ->
            if (s.isNullOrEmpty()) clearPromo.invoke()
            clearPromoError.invoke()
        }
        val changeWatcher = OnTextWatcher { _, s ->
            if (s.toString() == getString(R.string.label_without_change)) return@OnTextWatcher
            saveCurrentChangeValue.invoke(s.toString())
        }
        // Both watchers are added on attach and removed on detach, so a reattached holder never
        // reports an edit twice.
        onViewAttachedToWindow {
            binding.inputPromo.addTextChangedListener(promoWatcher)
            binding.inputChange.addTextChangedListener(changeWatcher)
        }
        onViewDetachedFromWindow {
            binding.inputPromo.removeTextChangedListener(promoWatcher)
            binding.inputChange.removeTextChangedListener(changeWatcher)
        }
    }
