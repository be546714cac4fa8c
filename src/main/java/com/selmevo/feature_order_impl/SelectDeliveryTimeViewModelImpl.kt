/*
 * Records the user's delivery-time choice on the order. Two coroutines started at construction
 * cache the latest delivery info and saved city time zone, which selectToTime reads later; until
 * delivery info has emitted, selectToTime does nothing. selectAsSoonAsPossible sets the soonest
 * time and then checks the order on the IO dispatcher.
 */
package com.selmevo.feature_order_impl

import androidx.lifecycle.viewModelScope
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_delivery_map.providers.SavedCityInfoProvider
import com.selmevo.feature_order.SelectDeliveryTimeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.TimeZone

class SelectDeliveryTimeViewModelImpl constructor(
    private val orderProvider: OrderProvider,
    private val deliveryAddressProvider: DeliveryAddressProvider,
    private val savedCityInfoProvider: SavedCityInfoProvider
) : SelectDeliveryTimeViewModel() {

    /**
     * Holds the latest delivery info emission and stays null until the first one arrives.
     */
    private var deliveryTimeState: DeliveryTimeState? = null
    private val _timeZoneFlow = MutableStateFlow<TimeZone?>(null)

    init {
        viewModelScope.launch {
            // collect suspends for as long as the flow runs, so each flow needs its own launch; in
            // one coroutine the second collect would never start.
            deliveryAddressProvider.getDeliveryInfoFlow().collect {
                deliveryTimeState = it
            }
        }

        viewModelScope.launch {
            savedCityInfoProvider.getTimeZone().collect {
                _timeZoneFlow.value = it
            }
        }
    }

    override fun selectAsSoonAsPossible() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                orderProvider.setDeliveryTimeAsSoon()
                // Runs only after setDeliveryTimeAsSoon returns, in the same IO block.
                orderProvider.checkOrder()
            }
        }
    }

    override fun selectToTime() {
        viewModelScope.launch {
            val state = deliveryTimeState ?: return@launch
            // Until the saved city time zone has emitted, the device zone is used.
            val value = _timeZoneFlow.value ?: TimeZone.currentSystemDefault()
            // Only a ValidZone state supplies its own deliveryTime; every other state uses
            // defaultDeliveryTime.
            if (state is DeliveryTimeState.ValidZone) {
                orderProvider.setDeliveryTimeDefault(state.deliveryTime, value)
            } else {
                // Outside a valid delivery zone, fall back to the default delivery time
                orderProvider.setDeliveryTimeDefault(defaultDeliveryTime, value)
            }
        }
    }

    companion object {
        private const val defaultDeliveryTime = 60
    }
}
