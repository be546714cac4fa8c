/*
 * Sorts map addresses by their active flag in descending order, so active entries come first.
 */
package com.selmevo.feature_delivery_map_impl

import com.selmevo.feature_delivery_map.model.MapAddressesPresentation
import kotlin.comparisons.compareValues

private class UpdateDataByCoordinateComparator : Comparator<MapAddressesPresentation.MapAddress> {
    override fun compare(o1: MapAddressesPresentation.MapAddress, o2: MapAddressesPresentation.MapAddress): Int {
        // Because o2 comes first, true ranks above false, and two entries with equal flags compare
        // as 0.
        return compareValues(o2.isActive, o1.isActive)
    }
}
