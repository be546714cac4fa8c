/*
 * Models the rows of an address list: city header rows and restaurant rows, each with a key.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation.component

import com.selmevo.core_api.models.city.RestaurantDomain
import java.util.UUID

sealed interface AddressListItem {

    val key: String

    data class CityItem(val city: String) : AddressListItem {
        /**
         * Random on each construction, so two headers for one city still get distinct keys; the
         * key is not part of equals.
         */
        override val key: String = UUID.randomUUID().toString()
    }

    data class AddressItem(val restaurant: RestaurantDomain) : AddressListItem {
        override val key: String = restaurant.restaurantGuid
    }
}
