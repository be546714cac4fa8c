// Stand-in of Yandex MapKit for this build (the SDK is not served here); it draws no map.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.runtime.ui_view.ViewProvider

fun interface MapObjectTapListener {
    fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean
}

fun interface ClusterListener {
    fun onClusterAdded(cluster: Cluster)
}

open class MapObject internal constructor(internal val map: Map) {
    private val tapListeners = mutableListOf<MapObjectTapListener>()

    fun addTapListener(listener: MapObjectTapListener) {
        tapListeners += listener
    }

    /** True when a listener handled the tap. */
    internal fun tap(point: Point): Boolean = tapListeners.toList().any { it.onMapObjectTap(this, point) }
}

class PlacemarkMapObject internal constructor(map: Map, val geometry: Point, view: ViewProvider?) : MapObject(map) {
    var view: ViewProvider? = view
        private set

    fun setView(view: ViewProvider) {
        this.view = view
    }
}

class PolygonMapObject internal constructor(map: Map, val geometry: Polygon) : MapObject(map) {
    var strokeColor = 0
    var fillColor = 0
}

/** Objects of a collection, in the order they were added. */
abstract class BaseMapObjectCollection internal constructor(map: Map) : MapObject(map) {
    protected val children = mutableListOf<MapObject>()

    open fun addPlacemark(point: Point, view: ViewProvider): PlacemarkMapObject =
        PlacemarkMapObject(map, point, view).also { children += it }

    open fun remove(mapObject: MapObject) {
        children -= mapObject
    }

    open fun clear() {
        children.clear()
    }

    internal abstract fun visiblePlacemarks(): List<PlacemarkMapObject>

    internal abstract fun onCameraMoved()
}

class MapObjectCollection internal constructor(map: Map) : BaseMapObjectCollection(map) {
    fun addCollection(): MapObjectCollection = MapObjectCollection(map).also { children += it }

    fun addPolygon(polygon: Polygon): PolygonMapObject = PolygonMapObject(map, polygon).also { children += it }

    fun addClusterizedPlacemarkCollection(clusterListener: ClusterListener): ClusterizedPlacemarkCollection =
        ClusterizedPlacemarkCollection(map, clusterListener).also { children += it }

    override fun visiblePlacemarks(): List<PlacemarkMapObject> = children.flatMap {
        when (it) {
            is PlacemarkMapObject -> listOf(it)
            is BaseMapObjectCollection -> it.visiblePlacemarks()
            else -> emptyList()
        }
    }

    override fun onCameraMoved() = children.filterIsInstance<BaseMapObjectCollection>().forEach { it.onCameraMoved() }
}

/** A group of placemarks shown as one; its appearance is a placemark at their mean position. */
class Cluster internal constructor(map: Map, val placemarks: List<PlacemarkMapObject>) {
    val appearance = PlacemarkMapObject(
        map,
        Point(placemarks.map { it.geometry.latitude }.average(), placemarks.map { it.geometry.longitude }.average()),
        null
    )
}

/**
 * Placemarks that lie within clusterRadius screen units (pixels at scale 1) of each other are grouped into clusters
 * while the camera zoom is at most minZoom. Nothing is shown until clusterPlacemarks is called; the grouping is then
 * redone after every finished camera move, and the listener hears of each new cluster.
 */
class ClusterizedPlacemarkCollection internal constructor(
    map: Map,
    private val clusterListener: ClusterListener
) : BaseMapObjectCollection(map) {
    private var clusterRadius: Double? = null
    private var minZoom = 0
    private var clusters = emptyList<Cluster>()

    fun clusterPlacemarks(clusterRadius: Double, minZoom: Int) {
        this.clusterRadius = clusterRadius
        this.minZoom = minZoom.coerceIn(0, 19)
        recluster()
    }

    override fun remove(mapObject: MapObject) {
        super.remove(mapObject)
        clusters = clusters.filter { mapObject !in it.placemarks }
    }

    override fun clear() {
        super.clear()
        clusters = emptyList()
        clusterRadius = null
    }

    override fun visiblePlacemarks(): List<PlacemarkMapObject> {
        if (clusterRadius == null) return emptyList()
        val clustered = clusters.flatMap { it.placemarks }.toSet()
        return children.filterIsInstance<PlacemarkMapObject>().filter { it !in clustered } + clusters.map { it.appearance }
    }

    override fun onCameraMoved() = recluster()

    private fun recluster() {
        val radius = clusterRadius ?: return
        val zoom = map.cameraPosition.zoom
        val groups = mutableListOf<List<PlacemarkMapObject>>()
        if (zoom <= minZoom) {
            val left = children.filterIsInstance<PlacemarkMapObject>().toMutableList()
            while (left.isNotEmpty()) {
                val seed = Mercator.toWorld(left.first().geometry, zoom)
                val group = left.filter { Mercator.distance(Mercator.toWorld(it.geometry, zoom), seed.first, seed.second) < radius }
                left -= group.toSet()
                if (group.size > 1) groups += group
            }
        }
        val previous = clusters
        clusters = groups.map { group ->
            previous.firstOrNull { it.placemarks == group } ?: Cluster(map, group).also { clusterListener.onClusterAdded(it) }
        }
    }
}
