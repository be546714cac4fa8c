/*
 * Compares two lists by size and membership, ignoring order.
 */
package com.selmevo.core.extensions

/**
 * For example, [1, 2, 3] and [3, 1, 2] give true.
 */
fun <T> List<T>.isListEqual(other: List<T>): Boolean {
    if (size != other.size) return false
    for (e in this) {
        if (other.firstOrNull { e == it } == null) {
            return false
        }
    }
    return true
}
