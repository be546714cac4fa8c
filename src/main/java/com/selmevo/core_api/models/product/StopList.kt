/*
 * Holds two lists of string identifiers, stops and hidden, as one immutable value.
 */
package com.selmevo.core_api.models.product

data class StopList(
    val stops: List<String>,
    val hidden: List<String>
)
