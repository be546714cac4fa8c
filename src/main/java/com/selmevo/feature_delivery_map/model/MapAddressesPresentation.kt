/*
 * Wraps a saved delivery address as a list item that a recycler differ can compare.
 */
package com.selmevo.feature_delivery_map.model

import com.selmevo.core.ui.recycler.BaseListDiffer

sealed class MapAddressesPresentation : BaseListDiffer<MapAddressesPresentation>() {
    data class MapAddress(
        val guid: String,
        val title: String,
        val city: String,
        val cityGuid: String,
        val street: String,
        val house: String,
        val block: String,
        val apartment: String,
        val entrance: String,
        val intercom: String,
        val floor: String,
        val comment: String,
        val lat: Double?,
        val lng: Double?,
        val isActive: Boolean,
    ) : MapAddressesPresentation() {
        /**
         * Identity rests on guid alone, so an address with changed fields but the same guid counts
         * as the same item, and any other subtype never matches.
         */
        override fun areItemsTheSame(other: MapAddressesPresentation): Boolean {
            return (other as? MapAddress)?.guid == guid
        }
    }

}
