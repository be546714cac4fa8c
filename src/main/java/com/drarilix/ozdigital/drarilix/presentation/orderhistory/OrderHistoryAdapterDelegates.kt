/*
 * Builds the RecyclerView adapter delegates for an order history list. There is an order card with
 * a nested horizontal strip of product thumbnails, plus an empty view, a loading shimmer and an
 * error view, each bound to one subtype of OrderHistoryAdapterPresentation. The order card's
 * status line comes from getOrderStatusText: it starts from the base string picked by
 * getStringResourceByCode, then adds delivery or pick-up times formatted by getDeliveryStatusText,
 * whose pattern depends on whether the date is today. Taps on a card turn the presentation status
 * into the domain OrderStatus and pass the guid, number and status to the caller's callback.
 */
package com.drarilix.ozdigital.drarilix.presentation.orderhistory

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.Shimmer
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.core.extensions.customSpacingDp
import com.selmevo.core.extensions.loadWithRoundCorners
import com.selmevo.core.extensions.setupLinear
import com.selmevo.core.ui.SpacingDp
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.core_api.models.orderhistory.OrderStatusPresentationType
import com.selmevo.core_order.OrderStatus
import com.selmevo.feature_user.model.OrderHistoryAdapterPresentation
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ItemOrderHistoryBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemOrderHistoryEmptyBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemOrderHistoryLoadingBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemOrderHistoryProductBinding
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import unnamed.setTextOrHideEmpty

/**
 * The setup block before bind runs once per view holder, so the nested product adapter and its
 * layout are configured once and then reused each time the holder is rebound to another order.
 */
fun orderHistoryItem(onClick: (String, String, OrderStatus) -> Unit): AdapterDelegate<List<OrderHistoryAdapterPresentation>> {
    return adapterDelegateViewBinding<OrderHistoryAdapterPresentation.Order, OrderHistoryAdapterPresentation, ItemOrderHistoryBinding>(
        { layoutInflater, root -> ItemOrderHistoryBinding.inflate(layoutInflater, root, false) }
    ) {
        // The lazy value is read straight away by setupLinear, so the nested adapter is in fact
        // created when the view holder is created.
        val listAdapterSelector = lazy { StandardListAdapter(productItemInOrderHistory()) }
        val recyclerView: RecyclerView = binding.rvOrderProductsItem

        recyclerView.setupLinear(listAdapterSelector.value, RecyclerView.HORIZONTAL, false)
        // Adds 8 dp spacing; the lambda is false only for 0, so the value 0 is excluded from the
        // spacing customSpacingDp applies.
        recyclerView.customSpacingDp(
            SpacingDp(8),
            { it != 0 }
        )

        // The click lambdas read item when the tap happens, so after a rebind they report the
        // order currently shown, not the one bound first.
        bind {
            binding.root.setOnClickListener {
                onClick(item.orderGuid, item.number, item.status.toOrderStatus())
            }
            // viewShape gets the same callback, so a tap on it reports the same order as a tap
            // elsewhere on the card.
            binding.viewShape.setOnClickListener {
                onClick(item.orderGuid, item.number, item.status.toOrderStatus())
            }
            binding.tvOrderNumber.text = getString(R.string.label_order_number, item.number)
            binding.tvOrderStatus.text = getOrderStatusText(item.status, item.dateDelivery, item.waitingDelivery, context, item.isPickUp)
            // A selected TextView is what lets a marquee ellipsize, if the layout sets one, scroll
            // long status text.
            binding.tvOrderStatus.isSelected = true
            setAmountText(context, binding, item.amount)
            binding.tvRatingBar.rating = item.rating.toFloat()

            val adapter = listAdapterSelector.value
            // A null products list gives null here. A null product or a missing image gives an
            // OrderProduct with a null imageUrl, which the thumbnail delegate receives as is.
            val loadedStates = item.products?.map { product ->
                OrderHistoryAdapterPresentation.OrderProduct(
                    imageUrl = product?.image?.preview
                )
            }
            adapter.setItems(loadedStates)
        }
    }
}

/**
 * Null or empty amount yields null text for setTextOrHideEmpty. Otherwise the amount is formatted
 * with label_product_price, followed by a space and the currency sign, e.g. "450" becomes the
 * formatted price, then " ", then the sign.
 */
private fun setAmountText(
    context: Context,
    binding: ItemOrderHistoryBinding,
    amount: String?
) {
    // The currency sign is read from preferences on every bind.
    val currencySign = SharedPreferencesManager.updateCurrency()
    val orderAmount = if (amount.isNullOrEmpty()) null else {
        "${context.getString(R.string.label_product_price, amount)} $currencySign"
    }
    binding.tvOrderAmount.setTextOrHideEmpty(orderAmount)
}

/**
 * Only wires the button to the callback; all text comes from the layout.
 */
fun emptyItem(onClick: () -> Unit): AdapterDelegate<List<OrderHistoryAdapterPresentation>> {
    return adapterDelegateViewBinding<OrderHistoryAdapterPresentation.EmptyOrders, OrderHistoryAdapterPresentation, ItemOrderHistoryEmptyBinding>(
        { layoutInflater, root -> ItemOrderHistoryEmptyBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.btnShowMenu.setOnClickListener { onClick() }
        }
    }
}

/**
 * Starts from the base status string. UNCONFIRMED, CANCELLED and AWAITING_PAYMENT return it
 * unchanged. ACCEPTED and COOKING add a newline, then a pick-up or delivery prefix and the time.
 * If dateDelivery is null, only the trailing newline is added. WAITING drops the base and builds
 * its own text from waitingDelivery. ON_WAY and CLOSED append a date to the base without a
 * newline.
 */
private fun getOrderStatusText(
    order: OrderStatusPresentationType,
    dateDelivery: LocalDateTime?,
    waitingDelivery: LocalDateTime?,
    context: Context,
    isPickUp: Boolean
): String {
    var content = context.getString(getStringResourceByCode(order, isPickUp))
    when (order) {
        OrderStatusPresentationType.UNCONFIRMED, OrderStatusPresentationType.CANCELLED, OrderStatusPresentationType.AWAITING_PAYMENT -> Unit

        OrderStatusPresentationType.ACCEPTED -> {
            val builder = StringBuilder()
            builder.append(content)
            builder.append("\n")
            // isPickUp picks between the pick-up prefix and the delivery prefix; the time that
            // follows is the same dateDelivery either way.
            if (isPickUp) {
                if (dateDelivery != null) {
                    builder.append(context.getString(R.string.label_order_pick_up_before))
                    builder.append(" ")
                    builder.append(getDeliveryStatusText(dateDelivery))
                }
            } else {
                if (dateDelivery != null) {
                    builder.append(context.getString(R.string.label_order_delivery_time))
                    builder.append(" ")
                    builder.append(getDeliveryStatusText(dateDelivery))
                }
            }
            content = builder.toString()
        }

        OrderStatusPresentationType.COOKING -> {
            val builder = StringBuilder()
            builder.append(content)
            builder.append("\n")
            if (isPickUp) {
                if (dateDelivery != null) {
                    builder.append(context.getString(R.string.label_order_pick_up_before))
                    builder.append(" ")
                    builder.append(getDeliveryStatusText(dateDelivery))
                }
            } else {
                if (dateDelivery != null) {
                    builder.append(context.getString(R.string.label_order_delivery_time))
                    builder.append(" ")
                    builder.append(getDeliveryStatusText(dateDelivery))
                }
            }
            content = builder.toString()
        }

        // The base string is not used here: content is rebuilt from label_order_state_cooking or
        // its pick-up variant. The "get before" line is added only when waitingDelivery is
        // present.
        OrderStatusPresentationType.WAITING -> {
            val builder = StringBuilder()
            if (isPickUp) {
                builder.append(context.getString(R.string.label_order_state_cooking_pick_up))
                if (waitingDelivery != null) {
                    builder.append("\n")
                    builder.append(context.getString(R.string.label_order_get_before))
                    builder.append(" ")
                    builder.append(getDeliveryStatusText(waitingDelivery))
                }
            } else {
                builder.append(context.getString(R.string.label_order_state_cooking))
                if (waitingDelivery != null) {
                    builder.append("\n")
                    builder.append(context.getString(R.string.label_order_get_before))
                    builder.append(" ")
                    builder.append(getDeliveryStatusText(waitingDelivery))
                }
            }
            content = builder.toString()
        }

        OrderStatusPresentationType.ON_WAY -> {
            val builder = StringBuilder()
            builder.append(content)
            builder.append(context.getString(R.string.title_order_delivery_connection))
            // A null dateDelivery makes this false, so for null the text ends with the connection
            // title and a single space.
            if (isTodayEqualsDeliveryDate(dateDelivery)) {
                // The literal " к" is added only when the delivery falls on today's date.
                builder.append(" к")
            }
            builder.append(" ")
            if (dateDelivery != null)
                builder.append(getDeliveryStatusText(dateDelivery))
            content = builder.toString()
        }

        OrderStatusPresentationType.CLOSED -> {
            val builder = StringBuilder()
            builder.append(content)
            builder.append(" ")
            if (dateDelivery != null) {
                // Uses a fixed Russian locale, unlike getDeliveryStatusText. For example, day 5 at
                // 14:30 prints as "5", the Russian month name, then "14:30".
                builder.append(
                    DateTimeFormatter
                        .ofPattern("d MMMM HH:mm", Locale("ru", "RU"))
                        .format(dateDelivery.toJavaLocalDateTime())
                )
            }
            content = builder.toString()
        }
    }
    return content
}

/**
 * The when covers every enum value, so adding a value breaks compilation until it is mapped here.
 * COOKING and non-pickup WAITING share one resource, and getOrderStatusText replaces the WAITING
 * base anyway.
 */
fun getStringResourceByCode(code: OrderStatusPresentationType, pickUp: Boolean): Int {
    return when (code) {
        OrderStatusPresentationType.COOKING -> R.string.title_order_status_code_cooking
        OrderStatusPresentationType.ON_WAY -> R.string.title_order_status_code_on_way
        OrderStatusPresentationType.CLOSED -> R.string.title_order_status_code_delivered
        OrderStatusPresentationType.CANCELLED -> R.string.title_order_status_code_cancelled
        OrderStatusPresentationType.ACCEPTED -> R.string.title_order_status_code_accepted
        OrderStatusPresentationType.WAITING -> if (pickUp) R.string.title_order_status_code_waiting_pickup else R.string.title_order_status_code_cooking
        OrderStatusPresentationType.UNCONFIRMED, OrderStatusPresentationType.AWAITING_PAYMENT -> R.string.label_order_state_processing
    }
}

/**
 * For today the pattern is "HH:mm, dd.MM", e.g. 14:30 on 5 March gives "14:30, 05.03". For any
 * other day it is "dd MMMM HH:mm" with the device's default-locale month name, e.g. "05 March
 * 14:30" under an English locale.
 */
private fun getDeliveryStatusText(
    date: LocalDateTime,
): String {
    val pattern = if (isTodayEqualsDeliveryDate(date)) {
        "HH:mm, dd.MM"
    } else {
        "dd MMMM HH:mm"
    }
    val formatter = DateTimeFormatter.ofPattern(pattern)
    return formatter.format(date.toJavaLocalDateTime())
}

/**
 * Compares only the calendar date with today's date in the device's system time zone. The
 * zone-less LocalDateTime is treated as local to that zone. A null date never matches, so the
 * result is false.
 */
private fun isTodayEqualsDeliveryDate(date: LocalDateTime?): Boolean {
    val currentDate =
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
    return date?.date == currentDate
}

/**
 * One-to-one mapping between the two enums. The exhaustive when forces an update here whenever a
 * status is added.
 */
private fun OrderStatusPresentationType.toOrderStatus(): OrderStatus {
    return when (this) {
        OrderStatusPresentationType.AWAITING_PAYMENT -> OrderStatus.AWAITING_PAYMENT
        OrderStatusPresentationType.CANCELLED -> OrderStatus.CANCELLED
        OrderStatusPresentationType.UNCONFIRMED -> OrderStatus.UNCONFIRMED
        OrderStatusPresentationType.ACCEPTED -> OrderStatus.ACCEPTED
        OrderStatusPresentationType.COOKING -> OrderStatus.COOKING
        OrderStatusPresentationType.WAITING -> OrderStatus.WAITING
        OrderStatusPresentationType.ON_WAY -> OrderStatus.ON_WAY
        OrderStatusPresentationType.CLOSED -> OrderStatus.CLOSED
    }
}

/**
 * Binds a thumbnail with a corner value of 8; the unit is whatever loadWithRoundCorners uses.
 */
fun productItemInOrderHistory(): AdapterDelegate<List<OrderHistoryAdapterPresentation>> {
    return adapterDelegateViewBinding<
            OrderHistoryAdapterPresentation.OrderProduct, OrderHistoryAdapterPresentation,
            ItemOrderHistoryProductBinding>({ layoutInflater, root ->
        ItemOrderHistoryProductBinding.inflate(layoutInflater, root, false)
    }) {
        bind {
            binding.sivProduct.loadWithRoundCorners(item.imageUrl, 8)
        }
    }
}

fun loadingItem(): AdapterDelegate<List<OrderHistoryAdapterPresentation>> {
    return adapterDelegateViewBinding<
            OrderHistoryAdapterPresentation.Loading, OrderHistoryAdapterPresentation,
            ItemOrderHistoryLoadingBinding>({ layoutInflater, root ->
        ItemOrderHistoryLoadingBinding.inflate(layoutInflater, root, false)
    }) {
        bind {
            // A new Shimmer is built and started on every bind; nothing in this delegate stops it.
            val shimmer = Shimmer.AlphaHighlightBuilder().setHighlightAlpha(0.6f).build()
            binding.orderHistoryShimmer.setShimmer(shimmer)
            binding.orderHistoryShimmer.startShimmer()
        }
    }
}

/**
 * Reuses the empty-orders layout. It overwrites tvEmptyOrders with the error's message, or "Error"
 * when the error or its message is null. btnShowMenu gets no listener here.
 */
fun errorItem(): AdapterDelegate<List<OrderHistoryAdapterPresentation>> {
    return adapterDelegateViewBinding<
            OrderHistoryAdapterPresentation.ErrorOrders, OrderHistoryAdapterPresentation,
            ItemOrderHistoryEmptyBinding>({ layoutInflater, root ->
        ItemOrderHistoryEmptyBinding.inflate(layoutInflater, root, false)
    }) {
        bind {
            binding.tvEmptyOrders.text = this.item.error?.message ?: "Error"
        }
    }
}
