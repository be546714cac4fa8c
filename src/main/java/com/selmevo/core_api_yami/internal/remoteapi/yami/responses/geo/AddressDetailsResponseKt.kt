/*
 * Converts address responses to AddressDetails and back, field by field. Nullable response strings
 * become empty strings, and the coordinates list maps to a Coordinate. The title comes from the
 * caller because the response has no title field.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo

import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.core_api.models.geo.Coordinate

/**
 * The first two coordinate entries form the Coordinate, and null coordinates stay null.
 */
fun AddressDetailsResponse.toDomain(title: String = "") = AddressDetails(
	guid = guid.orEmpty(),
	title = title,
	city = city.orEmpty(),
	cityGuid = cityGuid.orEmpty(),
	street = street.orEmpty(),
	house = house.orEmpty(),
	block = block.orEmpty(),
	apartment = apartment.orEmpty(),
	floor = floor.orEmpty(),
	entrance = entrance.orEmpty(),
	intercom = intercom.orEmpty(),
	coordinates = coordinates?.let { array -> Coordinate(array[0], array[1]) },
	comment = comment.orEmpty(),
	isActive = isActive
)


/**
 * Every element gets the default empty title.
 */
fun List<AddressDetailsResponse>.toDomainDetails() = map { it.toDomain() }

/**
 * Title is not carried over, so it is dropped in this direction.
 */
fun AddressDetails.toResponse() = AddressDetailsResponse(
	guid = guid,
	cityGuid = cityGuid,
	city = city,
	street = street,
	house = house,
	block = block,
	entrance = entrance,
	floor = floor,
	apartment = apartment,
	intercom = intercom,
	coordinates = coordinates?.let { (first, second) -> listOf(first, second) },
	comment = comment,
	isActive = isActive
)
