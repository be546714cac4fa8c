/*
 * Builds four list-item delegates for a points-history list, each tying one
 * PointsHistoryAdapterPresentation subtype to its inflated view binding. The header and history
 * rows fill their views on each bind. The two loading delegates only inflate static placeholder
 * layouts. The private helpers for the plural suffix and the date text are shared by the bound
 * rows.
 */
package com.selmevo.feature_user_impl.points.history.presentation

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.feature_user_impl.R
import com.selmevo.feature_user_impl.databinding.ItemPointsHistoryBinding
import com.selmevo.feature_user_impl.databinding.ItemPointsHistoryHeaderBinding
import com.selmevo.feature_user_impl.databinding.ItemPointsHistoryHeaderLoaderBinding
import com.selmevo.feature_user_impl.databinding.ItemPointsHistoryLoadingBinding

import java.time.format.DateTimeFormatter

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

import kotlin.math.abs

import unnamed.setCurrentTextColor

fun header(onClick: () -> Unit) =
    adapterDelegateViewBinding<PointsHistoryAdapterPresentation.PointsHeader,
        PointsHistoryAdapterPresentation, ItemPointsHistoryHeaderBinding>(
        { layoutInflater, root -> ItemPointsHistoryHeaderBinding.inflate(layoutInflater, root, false) },
        block = {
            bind {
                // The listener is set again on every bind and always calls the onClick passed in
                // when the delegate was created.
                binding.tvDetail.setOnClickListener { onClick() }
                binding.tvTitle.text = "${item.points} ${context.getText(R.string.point)}${item.points.endingByPoints()}"
            }
        }
    )

private fun LocalDateTime.deliveryDateText(): String {
    // An entry from today shows only the time; any other shows day, month name and time. The month
    // name follows the default locale because no locale is given.
    val formatter = DateTimeFormatter.ofPattern(if (isTodayEqualsDeliveryDate()) "HH:mm" else "dd MMMM HH:mm")
    return formatter.format(toJavaLocalDateTime())
}

private fun LocalDateTime?.isTodayEqualsDeliveryDate(): Boolean {
    // Today is found at bind time in the device's current time zone, and only the calendar date is
    // compared.
    val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
    // A null receiver gives false, since null never equals a date.
    return this?.date == today
}

// Russian plural suffix for the word "point"
private fun Int.endingByPoints(): String {
    // Numbers ending in 11 to 19 get no suffix. For example 112 gives 112 % 100 / 10 = 1, so the
    // result is "".
    if (abs(this) % 100 / 10 == 1) return ""
    // Otherwise the last digit decides: 21 → "", 23 → "а", 25 or 0 → "ов". Negative counts use
    // their absolute value, so -3 → "а".
    return when (abs(this) % 10) {
        1 -> ""
        2, 3, 4 -> "а"
        else -> "ов"
    }
}

/**
 * No bind block, so the row never changes after inflation.
 */
fun loadingHeader() =
    adapterDelegateViewBinding<PointsHistoryAdapterPresentation.LoadingHeader,
            PointsHistoryAdapterPresentation,
            ItemPointsHistoryHeaderLoaderBinding>(
        { layoutInflater, root ->
            ItemPointsHistoryHeaderLoaderBinding.inflate(
                layoutInflater,
                root,
                false
            )
        },
        block = {
        }
    )

fun loadingHistory() =
    adapterDelegateViewBinding<PointsHistoryAdapterPresentation.LoadingItems,
            PointsHistoryAdapterPresentation,
            ItemPointsHistoryLoadingBinding>(
        { layoutInflater, root ->
            ItemPointsHistoryLoadingBinding.inflate(
                layoutInflater,
                root,
                false
            )
        },
        block = {
        }
    )

fun historyPoints() =
    adapterDelegateViewBinding<PointsHistoryAdapterPresentation.PointsHistory,
        PointsHistoryAdapterPresentation, ItemPointsHistoryBinding>(
        { layoutInflater, root -> ItemPointsHistoryBinding.inflate(layoutInflater, root, false) },
        block = {
            bind {
                binding.tvPoints.let {
                    // A minus sign in the text marks a negative amount, which gets orange styling.
                    // Zero and positive amounts get green.
                    if (item.points.toString().contains('-')) {
                        it.setCurrentTextColor(it.context, R.color.orange)
                        it.setBackgroundResource(R.drawable.shape_rect_rounded_code_12_orange)
                    } else {
                        it.setCurrentTextColor(it.context, R.color.green)
                        it.setBackgroundResource(R.drawable.shape_rect_rounded_points_12)
                    }
                    it.text = "${item.points} ${it.context.getText(R.string.point)}${item.points.endingByPoints()}"
                }
                binding.tvTitle.text = item.title
                // A null date makes the safe call yield null, so the date view shows no text.
                binding.tvDate.text = item.date?.deliveryDateText()
            }
        }
    )
