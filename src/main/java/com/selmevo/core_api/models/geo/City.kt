/*
 * Holds a city's contact details, map center, working-hours text and default flag.
 */
package com.selmevo.core_api.models.geo

data class City(
	val guid: String,
	val title: String,
	val email: String,
	val phone: String,
	val phoneFormat: String,
	val centerCoordinate: Coordinate,
	val workingTimeFormatted: String,
	val isDefault: Boolean,
)
