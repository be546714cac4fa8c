/*
 * Turns each night outline point pair into a Coordinate; absent coords give an empty list.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.city

import com.selmevo.core_api.models.geo.Coordinate

internal fun MapNightResponse.toDomain(): List<Coordinate> {
    return cords?.map { Coordinate(it[0], it[1]) } ?: emptyList()
}
