/*
 * Models the rows of the saved-addresses list: four singleton status rows and one data row per
 * address, each deciding through areItemsTheSame whether another entry is the same list item.
 */
package com.selmevo.feature_user.model.my_addresses

import com.selmevo.core.ui.recycler.BaseListDiffer
import com.selmevo.core_api.models.geo.Coordinate

sealed class MyAddressesAdapterPresentation : BaseListDiffer<MyAddressesAdapterPresentation>() {
    object Loading : MyAddressesAdapterPresentation() {
        /**
         * Identity here is by type alone, because an object has no fields to compare.
         */
        override fun areItemsTheSame(other: MyAddressesAdapterPresentation) = other is Loading
    }

    object Empty : MyAddressesAdapterPresentation() {
        override fun areItemsTheSame(other: MyAddressesAdapterPresentation) = other is Empty
    }

    object Error : MyAddressesAdapterPresentation() {
        override fun areItemsTheSame(other: MyAddressesAdapterPresentation) = other is Error
    }

    object ErrorServerUnavailable : MyAddressesAdapterPresentation() {
        override fun areItemsTheSame(other: MyAddressesAdapterPresentation) = other is ErrorServerUnavailable
    }

    data class MyAddressItem(
        val isActive: Boolean,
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
        val comment: String?
    ) : MyAddressesAdapterPresentation() {
        /**
         * Identity rests on guid only, so two items with the same guid but a different title,
         * address fields or isActive still count as the same item here.
         */
        override fun areItemsTheSame(other: MyAddressesAdapterPresentation): Boolean {
            return other is MyAddressItem && other.guid == guid
        }
    }
}
