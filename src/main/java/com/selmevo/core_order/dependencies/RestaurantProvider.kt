/*
 * Exposes the current restaurant GUID as a flow, which may emit null.
 */
package com.selmevo.core_order.dependencies

import kotlinx.coroutines.flow.Flow

interface RestaurantProvider {

    val restaurantGuidFlow: Flow<String?>

}
