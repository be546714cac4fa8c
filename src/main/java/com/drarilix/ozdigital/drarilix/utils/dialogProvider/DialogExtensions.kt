/*
 * Factory helpers for Material date and time pickers. Each helper builds a picker with the given
 * title and an optional preselected value. It then attaches a positive-button listener that passes
 * the chosen value to the caller's callback. The caller still has to show the picker it gets back.
 */
package com.drarilix.ozdigital.drarilix.utils.dialogProvider

import androidx.annotation.StringRes
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

fun createDatePicker(
    @StringRes titleRes: Int,
    onDateSelected: (Long) -> Unit,
    selectedDate: Long? = null,
    dateValidator: CalendarConstraints.DateValidator?
): MaterialDatePicker<Long> {
    // Without a validator the constraints builder keeps its defaults, so no date validation is
    // added.
    val builder = dateValidator?.let {
        CalendarConstraints.Builder()
            .setValidator(it)
    } ?: CalendarConstraints.Builder()

    val datePicker = MaterialDatePicker.Builder.datePicker()
        .setTitleText(titleRes)
        .setSelection(selectedDate)
        .setCalendarConstraints(builder.build())
        .build()
    datePicker.addOnPositiveButtonClickListener {
        onDateSelected(it)
    }
    return datePicker
}

/**
 * currentHour sets the starting hour. A non-null selectedTime then overrides both the hour and the
 * minute. For example, currentHour 9 with selectedTime (14, 30) opens at 14:30. The listener reads
 * hour and minute when the button is clicked, so it reports the user's final choice.
 */
fun createTimePicker(
    @StringRes titleRes: Int,
    currentHour: Int,
    onTimeSelected: (Int, Int) -> Unit,
    selectedTime: Pair<Int, Int>? = null
) = MaterialTimePicker.Builder()
    .setTitleText(titleRes)
    .setHour(currentHour)
    .setTimeFormat(TimeFormat.CLOCK_24H)
    .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
    .build().apply {
        selectedTime?.let {
            hour = it.first
            minute = it.second
        }
        addOnPositiveButtonClickListener {
            onTimeSelected(hour, minute)
        }
    }
