/*
 * Maps the first feature's geometry points to coordinates from elements 0 and 1, or else returns
 * an empty list.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo

import com.selmevo.core_api.models.geo.Coordinate

internal fun DeliveryAreaCoordinatesResponse.toDomain(): List<Coordinate> {
    return features?.firstOrNull()?.geometry?.coordinates?.map {
        Coordinate(it[0], it[1])
    } ?: listOf()
}
