/*
 * Holds string helpers for form validation, phone formatting, timestamp parsing and conditional
 * concatenation of display text. The timestamp parsers return null on null input or any parse
 * failure. The concatenation helpers drop text when its base or appendix is blank.
 */
package com.selmevo.core.extensions

import android.content.res.Resources
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.SpannableStringBuilder
import android.util.Patterns
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

const val MIN_USER_AGE = 12
const val MAX_USER_AGE = 105

const val DEFAULT_PHONE_PREFIX = "+7"

fun String.isNotEmptyOrBlank(): Boolean = !this.isBlank()

fun String?.isNotNullOrEmpty(): Boolean = this != null && !this.isEmpty()

fun String.withCountryCodePrefix(prefix: String = DEFAULT_PHONE_PREFIX): String {
    return "$prefix$this"
}

/**
 * Every non-digit is removed, for example "+7 (900) 123" becomes "7900123".
 */
fun String.onlyDigits(): String = replace("\\D".toRegex(), "")

fun String.withoutSpaces(): String = replace(" ", "")

fun String.onlyLetters(): Boolean {
    // Whitespace is stripped first, so "Anna Maria" passes, and an empty or all-space string also
    // returns true.
    val trimmed = replace("\\s+".toRegex(), "")
    return trimmed.all { it.isLetter() }
}

fun String.isValidEmail(): Boolean {
    // An empty string counts as valid, and only non-empty input is matched against the platform
    // email pattern.
    return if (isEmpty()) {
        true
    } else {
        Patterns.EMAIL_ADDRESS.matcher(this).matches()
    }
}

fun String.containsDigit(): Boolean = matches(".*\\d.*".toRegex())

fun String.isValidBirthdayDate(): Boolean {
    if (isNotEmptyOrBlank()) {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Everything from index 6 on is read as the year, as in "01.02.2000", so a shorter or
        // non-numeric tail throws.
        val birthDate = this.substring(6).toInt()
        val age = currentYear - birthDate
        // Age is a plain year difference, and the range accepts 13 through 104, excluding both
        // MIN_USER_AGE and MAX_USER_AGE.
        return age in (MIN_USER_AGE + 1)..<MAX_USER_AGE
    } else return false
}

fun String.isEmptyOrBlank(): Boolean = this.isEmpty() || this.isBlank()

fun String?.toLocalDateTimeOrNull(): LocalDateTime? {
    return this?.let {
        try {
            // The ISO instant is shown in the device's default time zone.
            Instant.parse(this).toLocalDateTime(TimeZone.currentSystemDefault())
        } catch (e: Exception) {
            null
        }
    }
}


fun String?.toLocalDateTimeByServerTimeZoneOrNull(): LocalDateTime? {
    return this?.let {
        try {
            // OffsetDateTime needs API 26, so older versions always get null.
            if (SDK_INT >= Build.VERSION_CODES.O) {
                val offsetDateTime: OffsetDateTime = OffsetDateTime.parse(it)
                val zonedDateTime: ZonedDateTime = offsetDateTime.toZonedDateTime()
                val zoneId: ZoneId = zonedDateTime.zone
                // The string's own offset becomes the target zone, so the server's wall-clock time
                // is kept. For example, 10:00+03:00 stays 10:00 instead of shifting to device
                // time.
                val timezone = TimeZone.of(zoneId.toString())
                Instant.parse(this).toLocalDateTime(timezone)
            } else null
        } catch (e: Exception) {
            null
        }
    }
}

fun StringBuilder.appendIfNotNullOrEmpty(block: String?): StringBuilder {
    // Whitespace-only blocks are still appended, since only null and empty are skipped.
    return if (block.isNotNullOrEmpty()) this.append(block) else this
}

fun String.appendValidToValidPrefixed(appendix: String, prefix: String, skip: Boolean = false): String {
    // The result is empty when this string is blank. Otherwise the prefix is added only to a
    // non-blank appendix. For example, "Moscow" with appendix "Lenina" and prefix ", " gives
    // "Moscow, Lenina", and with skip set it gives "Moscow".
    return appendToNonEmptyOrBlank(this, appendix.prefixedIfNotEmptyOrBlank(prefix), skip)
}

fun appendToNonEmptyOrBlank(str: String, appendix: String, skip: Boolean = false): String {
    return if (str.isNotEmptyOrBlank()) str + (if (skip) "" else appendix) else ""
}

fun String.prefixedIfNotEmptyOrBlank(prefix: String): String {
    return if (isNotEmptyOrBlank()) prefix + this else ""
}

fun String.appendValidResourceToPrefixed(
    resources: Resources,
    appendix: String,
    prefixId: Int,
): String {
    // The appendix is passed both as receiver and as the format argument of the resource string.
    // The ", " separator is added only when this string is non-blank.
    return this + appendix.prefixedResourceIfNotEmptyOrBlank(
        resources = resources,
        prefix = appendix,
        resourceId = prefixId,
        addComma = isNotEmptyOrBlank()
    )
}

fun String.prefixedResourceIfNotEmptyOrBlank(
    resources: Resources,
    prefix: String,
    resourceId: Int,
    addComma: Boolean = false
): String {
    return if (isNotEmptyOrBlank()) {
        resources.getString(resourceId, prefix).let {
            if (addComma) {
                ", $it"
            } else {
                it
            }
        }
    } else {
        ""
    }
}

fun String.toPhonePresentation(): String {
    // Each insert position counts the characters already inserted, so "+79001234567" becomes "+7
    // (900) 123-45-67". Input shorter than 10 characters makes an insert throw.
    return SpannableStringBuilder(this)
        .insert(2, " ")
        .insert(3, "(")
        .insert(7, ")")
        .insert(8, " ")
        .insert(12, "-")
        .insert(15, "-")
        .toString()
}
