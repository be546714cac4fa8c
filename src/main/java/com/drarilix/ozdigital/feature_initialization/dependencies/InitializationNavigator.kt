/*
 * Screens that startup can route to: home, cart, the map with a first-launch flag, and order,
 * section or chat as the first screen.
 */
package com.drarilix.ozdigital.feature_initialization.dependencies

import com.selmevo.core.navigation.Navigator

interface InitializationNavigator : Navigator {
    fun openHome()

    fun openCart()

    fun openMap(isFirstLaunch: Boolean)

    fun openOrderFirstScreen(orderGuid: String, orderNumber: String)

    fun openSectionFirstScreen(sectionGuid: String, productGuid: String)

    fun openChatFirstScreen()
}
