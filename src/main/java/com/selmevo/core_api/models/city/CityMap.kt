/*
 * Holds one city's settings as an immutable value: contact details, day and night coordinate
 * lists, working state, hours and time zone.
 */
package com.selmevo.core_api.models.city

import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_api.models.geo.TimeInterval

/**
 * As a data class, equality and copy cover every field; only the center and today's interval may
 * be null.
 */
data class CityMap(
    val cityGuid: String,
    val title: String,
    val email: String,
    val phoneFormat: String,
    val cordsCenter: Coordinate?,
    val map: List<Coordinate>,
    val isDefault: Boolean,
    val isWorking : Boolean,
    val mapNight: List<Coordinate>,
    val phone: String,
    val workingTime: String,
    val workingToday: TimeInterval?,
    val timeZone: String
)
