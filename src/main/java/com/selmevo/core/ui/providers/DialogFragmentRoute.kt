/*
 * Sealed set of requests for which dialog to show. Main wraps a ready DialogFragment, Modal
 * carries a DialogModel, Custom wraps a plain Fragment, the two picker routes carry their settings
 * and result callbacks, and Dismiss asks for the current dialog to close.
 */
package com.selmevo.core.ui.providers

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward

sealed class DialogFragmentRoute {
    class Main(val dialogFragment: DialogFragment) : DialogFragmentRoute()
    class Modal(val dialogModel: DialogModel) : DialogFragmentRoute()
    class Custom(val fragment: Fragment) : DialogFragmentRoute()
    /**
     * dateValidator defaults to DateValidatorPointForward.now(), which is evaluated when the route
     * is built. A null selectedDate means no preselected date.
     */
    class DatePicker(
        @StringRes val titleRes: Int,
        val onDateSelected: (timeStampInMillis: Long) -> Unit,
        val selectedDate: Long? = null,
        val dateValidator: CalendarConstraints.DateValidator? = DateValidatorPointForward.now(),
    ) : DialogFragmentRoute()

    /**
     * selectedTime is (hours, minutes). With the defaults, the allowed range is 0:00 to 23:45.
     */
    class TimePicker(
        @StringRes val titleRes: Int,
        val onTimeSelected: (hours: Int, minutes: Int) -> Unit,
        val selectedTime: Pair<Int, Int>? = null,
        val startHour: Int = 0,
        val startMinute: Int = 0,
        val endHour: Int = 23,
        val endMinute: Int = 45,
    ) : DialogFragmentRoute()

    object Dismiss : DialogFragmentRoute()
}
