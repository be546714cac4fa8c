/*
 * Converts each inner list of Coordinate into MapKit Points by latitude and longitude, keeping the
 * order and size of both lists.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.map

import com.selmevo.core_api.models.geo.Coordinate
import com.yandex.mapkit.geometry.Point

internal fun List<List<Coordinate>>.toPolygonList(): List<List<Point>> = map { list ->
    list.map { coordinate -> Point(coordinate.latitude, coordinate.longitude) }
}
