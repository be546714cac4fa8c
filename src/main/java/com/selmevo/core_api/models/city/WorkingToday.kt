/*
 * Groups three strings, from, to and night, into an immutable value with generated equality.
 */
package com.selmevo.core_api.models.city

data class WorkingToday(
    val from: String,
    val night: String,
    val to: String
)
