/*
 * Rounds a nullable Double to three decimals; null stays null.
 */
package com.selmevo.feature_delivery_map_impl.internal.extensions

//Helpers
fun Double?.toThreeDigits(): Double? {
  return this?.let {
    try {
      (Math.round(this * 1000.0) / 1000.0).also {
        Math.round(100.0 * it)
      }
    } catch (e: NumberFormatException) {
      null
    }
  }
}
