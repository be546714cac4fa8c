package com.selmevo.core.extensions

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil

/**
 * Any fraction counts as a whole one: 1.5 sets give 2.
 */
fun Double.roundUpToInt(): Int = ceil(this).toInt()

/**
 * At most the given number of decimal digits, rounded half up, without trailing zeros:
 * 350.0 with 0 digits gives "350", 0.2504 with 3 gives "0.25". Null counts as 0.
 */
fun Double?.toStringWithDigits(digits: Int): String =
    BigDecimal.valueOf(this ?: 0.0).setScale(digits, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

/**
 * Rounded half up to a whole number: 150.5 gives "151". Null stays null.
 */
fun Double?.toStringRoundOfDecimal(): String? = this?.toStringNotNullRoundOfDecimal()

fun Double.toStringNotNullRoundOfDecimal(): String = toStringWithDigits(0)
