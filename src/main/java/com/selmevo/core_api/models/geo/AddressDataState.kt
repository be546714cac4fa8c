/*
 * A closed set of three address data states whose ordinals follow their declaration order.
 */
package com.selmevo.core_api.models.geo

enum class AddressDataState {
    NO_RESPONSE,
    EXPIRED,
    VALIDATED
}
