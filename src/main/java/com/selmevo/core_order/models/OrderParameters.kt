/*
 * Holds per-order counts of ginger, wasabi, sauce, cutlery and sets as plain integers.
 */
package com.selmevo.core_order.models

data class OrderParameters(
    val gingerCount: Int,
    val wasabiCount: Int,
    val sauceCount: Int,
    val cutleryCount: Int,
    val setCount: Int
)
