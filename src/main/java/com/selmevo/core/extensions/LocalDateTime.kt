/*
 * Date and time helpers built on kotlinx-datetime, with a few java.text conversions: they label a
 * date as today or tomorrow, pick the later of two times, and test whether the current moment or
 * an hour lies inside a window. Window checks read Clock.System and the device time zone on each
 * call, so their results depend on when they run. Apart from isValidTime, which lets parse errors
 * escape, the window checks catch parse or construction errors and answer false. The string
 * converters swap between yyyy-MM-dd and dd.MM.yyyy and return null on empty or unparseable input.
 */
package com.selmevo.core.extensions

import android.os.Build

import com.selmevo.core.data.DatePresentation

import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn

fun LocalDateTime.getDateTimeFullPresentation() : DatePresentation {
    // Only the day-of-month numbers are subtracted: a date on the 15th with today on the 14th
    // gives 1, which is Tomorrow; equal days give 0, which is Today; any other difference keeps
    // the date itself.
    return when (date.dayOfMonth - Clock.System.todayIn(TimeZone.currentSystemDefault()).dayOfMonth) {
        1 -> {
            DatePresentation.Tomorrow
        }
        0 -> {
            DatePresentation.Today
        }
        else -> {
            DatePresentation.Date(this)
        }
    }
}

fun LocalDateTime.compareDeliveryTime(predictedDeliveryTime: LocalDateTime): LocalDateTime {
    // Returns the later of the two, and returns predictedDeliveryTime when they are equal.
    return if (this > predictedDeliveryTime) {
        this
    } else {
        predictedDeliveryTime
    }
}

fun isValidTimeZone(timeZone: TimeZone?): Boolean {
    // A null zone counts as valid; otherwise only the device's current default zone matches.
    return if (timeZone == null) {
        true
    } else {
        TimeZone.currentSystemDefault() == timeZone
    }
}

fun isNightMapZoneTime(night: OffsetDateTime?, to: OffsetDateTime?): Boolean {
    // The window is half-open, from night inclusive to to exclusive; a null argument becomes the
    // text "null", fails to parse and ends in the catch, which yields false.
    return try {
        val now = Clock.System.now()
        val timeFrom = Instant.parse(night.toString())
        val timeTo = Instant.parse(to.toString())

        now >= timeFrom && now < timeTo
    } catch (e: Exception) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            e is DateTimeParseException
        } else {
            e is ParseException
        }
        false
    }
}

fun isValidMessageTime(from: String, to: String): Boolean {
    return try {
        val now = Clock.System.now()
        val timeFrom = Instant.parse(from)
        val timeTo = Instant.parse(to)

        // Both bounds are exclusive here, unlike isNightMapZoneTime, so a now equal to from gives
        // false.
        now > timeFrom && now < timeTo
    } catch (e: Exception) {
        false
    }
}

/**
 * Checks whether the hour of [localDateTime] falls within the working hours,
 * converted to [timeZone]. An end hour before 12 and before the start hour means the interval
 * wraps past midnight.
 * @param localDateTime time to check
 * @param startWorkingDateTime start of working time
 * @param endWorkingDateTime end of working time
 * @param timeZone timezone of the working time
 */
fun isValidTime(
    localDateTime: LocalDateTime,
    startWorkingDateTime: OffsetDateTime?,
    endWorkingDateTime: OffsetDateTime?,
    timeZone: TimeZone,
): Boolean {
    val time = localDateTime.hour
    val start = Instant.parse(startWorkingDateTime.toString()).toLocalDateTime(timeZone).hour
    val end = Instant.parse(endWorkingDateTime.toString()).toLocalDateTime(timeZone).hour

    // Example: start 22 and end 6 give 22..23 or 0..6, so hour 3 passes; start 9 and end 18 form
    // an inclusive range, so hour 18 passes and 19 fails.
    return if (end < 12 && end < start)
        (time in start until 24) || time in 0..end
    else
        time in start .. end
}

fun Instant.getCurrentModuleMinutes(): Int {
    // Remainder of the local minute within its five-minute step, so minute 37 gives 2.
    return toLocalDateTime(TimeZone.currentSystemDefault()).time.minute % 5
}

fun getCurrentModuleMinutesPicker(): Int {
    // Same idea with a fifteen-minute step, so minute 37 gives 7.
    return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time.minute % 15
}


fun isValidInfoMessageTime(hourForm: Int, minuteFrom:Int, hourTo: Int, minuteTo: Int): Boolean {
    return try {
        // An out-of-range hour or minute makes LocalTime throw, which yields false; both bounds
        // are exclusive and the window cannot wrap past midnight, so a from later than to never
        // matches.
        val currentTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time
        val timeFrom = LocalTime(hourForm,minuteFrom)
        val timeTo = LocalTime(hourTo,minuteTo)

        (currentTime > timeFrom) && (currentTime < timeTo)
    } catch (e: Exception) {
        false
    }
}

fun convertLongToDate(time: Long): String {
    // The value is epoch milliseconds, formatted with the default locale and time zone.
    val sdf = SimpleDateFormat("dd.MM.yyyy")
    return sdf.format(Date(time))
}

/**
 * Turns yyyy-MM-dd text into dd.MM.yyyy; empty input or a parse failure gives null.
 */
fun String.convertDateToPresentation(): String? = if (this.isNotNullOrEmpty()) {
    try {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val newSdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        newSdf.format(sdf.parse(this))
    } catch (e: Exception) {
        null
    }
} else {
    null
}

/**
 * The reverse of convertDateToPresentation, with the same null results.
 */
fun String.convertPresentationToDate(): String? = if (this.isNotNullOrEmpty()) {
    try {
        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val newSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        newSdf.format(sdf.parse(this))
    } catch (e: Exception) {
        null
    }
} else {
    null
}
