/*
 * Picks one of two values by a Boolean; both arguments are always evaluated.
 */
package com.selmevo.core.extensions

fun <T> Boolean.choose(then: T, other: T): T = if (this) then else other

@JvmName("chooseBy")
fun <T> choose(condition: Boolean, trueValue: T, falseValue: T): T = condition.choose(trueValue, falseValue)
