/*
 * Domain form of one saved user address, built from AddressDetails and turned into list rows by
 * the mappers in MyAddressDomainModelKt.
 */
package com.selmevo.feature_user.model.my_addresses

import com.selmevo.core_api.models.geo.Coordinate

data class MyAddressDomainModel(
    val guid: String,
    val title: String,
    val city: String,
    val cityGuid: String,
    val street: String,
    val house: String,
    val block: String,
    val floor: String,
    val apartment: String,
    val entrance: String,
    val intercom: String,
    val coordinates: Coordinate?,
    val comment: String,
    val isActive: Boolean
)
