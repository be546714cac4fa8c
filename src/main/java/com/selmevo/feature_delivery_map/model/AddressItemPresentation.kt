/*
 * Models the rows of an address list: a saved address, a row for a query with no results, a
 * loading row and an error row. Each variant overrides areItemsTheSame from BaseListDiffer to
 * decide whether two rows stand for the same item.
 */
package com.selmevo.feature_delivery_map.model

import com.selmevo.core.ui.recycler.BaseListDiffer

sealed class AddressItemPresentation : BaseListDiffer<AddressItemPresentation>() {
    data class Address(
        val addressHash: Int,
        val city: String,
        val street: String,
        val house: String,
        val block: String,
        val floor: String,
        val apartment: String,
        val entrance: String,
        val intercom: String,
        val comment: String,
        val isDeletable: Boolean,
        val queryString: String? = null,
        val title: String? = null,
    ) : AddressItemPresentation() {
        override fun areItemsTheSame(other: AddressItemPresentation): Boolean {
            // Identity rests on addressHash alone, so edits to other fields keep the same row
            // identity.
            return other is Address && addressHash == other.addressHash
        }
    }

    data class NotFound(
        val queryString: String,
    ) : AddressItemPresentation() {
        override fun areItemsTheSame(other: AddressItemPresentation): Boolean {
            // Two not-found rows match only when their query text is equal.
            return other is NotFound && queryString == other.queryString
        }
    }

    object Loading : AddressItemPresentation() {
        override fun areItemsTheSame(other: AddressItemPresentation): Boolean {
            // Loading is a single object, so any two loading rows match.
            return other is Loading
        }
    }

    data class Error(
        val deliveryTimeExceptions: DeliveryTimeExceptions? = null,
    ) : AddressItemPresentation() {
        override fun areItemsTheSame(other: AddressItemPresentation): Boolean {
            // Wrapped errors compare with ==, so two errors with a null cause also match.
            return other is Error && deliveryTimeExceptions == other.deliveryTimeExceptions
        }
    }
}
