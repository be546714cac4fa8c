/*
 * Runs app startup and picks the first screen. On creation it calls getCityInfo, reruns the order,
 * stories, product, catalog, stop-list and payment-type refreshes whenever the saved city or
 * restaurant changes, and refreshes the address message if an address is saved. openFirstScreen
 * reads a push from the launch intent, either a serializable extra or one built by getPushData,
 * and routes through the navigator. With a push it first waits for updateWithContext; without one,
 * openMap chooses the screen.
 */
package com.selmevo.feature_initialization_impl

import android.content.Intent
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.selmevo.core.extensions.launchAll
import com.selmevo.feature_notification.ActionResponse
import com.selmevo.feature_notification.PushData
import com.drarilix.ozdigital.feature_initialization.FeatureInitializationDependencies
import com.drarilix.ozdigital.feature_initialization.InitializationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine

class InitializationViewModelImpl(private val dependencies: FeatureInitializationDependencies) : InitializationViewModel(dependencies) {

    init {
        viewModelScope.launch {
            dependencies.savedCityInfoProvider.getCityInfo()
        }
        viewModelScope.launch {
            // combine emits only after both flows have emitted once, then on every new value of
            // either, so a restaurant change alone reruns every refresh even though only cityGuid
            // is passed on.
            dependencies.savedAddressProvider.cityGuidFlow.combine(
                dependencies.savedAddressProvider.restaurantGuidFlow,
            ) { cityGuid, restaurantGuid ->
                Pair(cityGuid, restaurantGuid)
            }.collect { (cityGuid, _) ->
                launchAll(
                    this,
                    dependencies.orderProvider::refreshOrder,
                    dependencies.storiesInitProvider::refreshStories,
                    dependencies.productsProvider::refreshProducts,
                    dependencies.productsProvider::refreshCatalog,
                    dependencies.productsProvider::refreshStopLists,
                    { dependencies.orderProvider.refreshPaymentTypes(cityGuid, dependencies.deliveryAddressProvider.getCurrentAppLanguage().orEmpty()) }
                )
            }
        }
        // hasSavedAddress runs on IO here, and refreshAddressMessage is skipped when no address is
        // saved.
        viewModelScope.launch(Dispatchers.IO) {
            if (dependencies.savedAddressProvider.hasSavedAddress()) {
                dependencies.savedAddressProvider.refreshAddressMessage()
            }
        }
    }

    override fun openFirstScreen(intent: Intent?) {
        viewModelScope.launch {
            val pushData = getPushData(intent)
            // A push passed as a serialized extra takes precedence over one rebuilt from plain extras
            val action = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed overload is used; older versions use the deprecated call
                // with a safe cast, so an extra of another type gives null instead of throwing.
                intent?.getSerializableExtra("firebase_push_tag", PushData::class.java)
            } else {
                @Suppress("DEPRECATION") intent?.getSerializableExtra("firebase_push_tag") as? PushData
            }) ?: pushData
            // A push makes navigation wait for products, catalog and stop lists to refresh, while
            // a plain launch opens its first screen without waiting.
            if (action != null) updateWithContext()
            // Missing guids or numbers reach the navigator as empty strings. For example, a
            // plain-extras push whose action_type maps to NEWS becomes a ServerMessage that falls
            // to the else branch and opens home.
            when (action) {
                is PushData.ServerMessage -> {
                    when (action.actionType) {
                        ActionResponse.PRODUCTS, ActionResponse.SECTIONS -> {
                            dependencies.navigator.openSectionFirstScreen(action.sectionGuid ?: "",
                                                                          action.productGuid ?: "")
                        }
                        ActionResponse.ORDERS      -> {
                            dependencies.navigator.openOrderFirstScreen(action.orderGuid ?: "",
                                                                        action.orderNumber ?: "")
                        }
                        else -> dependencies.navigator.openHome()
                    }
                }
                is PushData.WebimMessage -> dependencies.navigator.openChatFirstScreen()
                null                    -> openMap()
            }
        }
    }

    /**
     * Returns null for a null intent or no extras. action_type goes through
     * ActionResponse.getOrNull: WEBIM gives a chat push with a null payload, the seven listed
     * types a ServerMessage built from the string extras, and any other result, null included,
     * gives null.
     */
    private fun getPushData(intent: Intent?): PushData? {
        return intent?.extras?.run {
            val actionType = getString("action_type")
            val action = ActionResponse.getOrNull(actionType)
            when (action) {
                ActionResponse.WEBIM -> PushData.WebimMessage(null)
                ActionResponse.UNKNOWNS, ActionResponse.KITCHENS, ActionResponse.PRODUCTS, ActionResponse.SECTIONS,
                ActionResponse.NEWS, ActionResponse.OFFERS, ActionResponse.ORDERS -> PushData.ServerMessage(
                    getString("title"),
                    getString("message"),
                    getString("order_guid"),
                    getString("order_number"),
                    getString("section_guid"),
                    getString("product_guid"),
                    action
                )
                else -> null
            }
        }
    }

    /**
     * The three refreshes run one after another on IO, and the caller suspends until all return;
     * if one throws, the later refreshes and the navigation after this call are skipped.
     */
    private suspend fun updateWithContext() {
        withContext(Dispatchers.IO) {
            dependencies.productsProvider.refreshProducts()
            dependencies.productsProvider.refreshCatalog()
            dependencies.productsProvider.refreshStopLists()
        }
    }

    /**
     * This is called from viewModelScope's default dispatcher, so hasSavedAddress runs there
     * rather than on IO as in init.
     */
    private suspend fun openMap() {
        // A first launch (no saved address) opens the delivery map; with a saved address, home.
        if (dependencies.savedAddressProvider.hasSavedAddress()) dependencies.navigator.openHome() else dependencies.navigator.openMap(
            true
        )
    }

}
