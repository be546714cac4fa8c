/*
 * Shows the courier's live position for one order. `initialize` checks the order status once. If
 * the order is on its way, it starts a countdown timer, and each tick fetches the courier location
 * on the IO dispatcher. The result is stored in `currentCourierLocation` and emitted through
 * `courierLocation`. Nothing is requested when `orderGuid` is null, and `onCleared` cancels the
 * timer.
 */
package com.selmevo.feature_order_card_impl.viewmodels

import android.os.CountDownTimer

import androidx.lifecycle.viewModelScope

import com.selmevo.core.data.DataState
import com.selmevo.core.logger.Logger
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.feature_order_card.dependencies.OrderCardNavigator
import com.selmevo.feature_order_card.models.courier.CourierCoordinatesPresentation
import com.selmevo.feature_order_card.models.courier.CourierLocationDomainModel
import com.selmevo.feature_order_card.providers.OrderCardProvider
import com.selmevo.feature_order_card.viewmodels.OrderMapViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class OrderMapViewModelImpl(
    orderCardNavigator: OrderCardNavigator,
    private val orderCardProvider: OrderCardProvider,
    private val logger: Logger,
    private val orderGuid: String?,
) : OrderMapViewModel(orderCardNavigator) {

    override var currentCourierLocation: CourierCoordinatesPresentation? = null
        private set

    private val _courierLocation = MutableStateFlow<CourierCoordinatesPresentation?>(null)
    override val courierLocation: StateFlow<CourierCoordinatesPresentation?> = _courierLocation

    private val delayForCourierRequestSeconds = 10
    /**
     * 10 seconds becomes 10,000 ms, the polling interval.
     */
    private val delayForCourierRequestMillis = delayForCourierRequestSeconds * 1000L

    /**
     * The total duration is 10,000 × 1000 = 10,000,000 ms, and the timer ticks every 10,000 ms.
     * That allows up to about 1000 location requests before the timer finishes. Android's
     * `CountDownTimer` fires its first tick right after `start()`.
     */
    private val timer = object : CountDownTimer(delayForCourierRequestMillis * 1000, delayForCourierRequestMillis) {
        override fun onTick(millisUntilFinished: Long) {
            viewModelScope.launch {
                // `orderGuid` is already checked in `initialize`, but the tick code repeats the
                // check so the non-null value can be passed to the provider.
                if (orderGuid == null) return@launch
                val courierLocationState = withContext(Dispatchers.IO) { orderCardProvider.getCourierLocation(orderGuid) }
                // Any non-success state yields null, which replaces the last known location rather
                // than keeping it.
                currentCourierLocation = toPresentationCoordinates(courierLocationState)
                // `StateFlow` drops an emission equal to its current value, so an unchanged
                // position does not notify collectors again.
                _courierLocation.emit(currentCourierLocation)
            }
        }

        // Polling simply stops when the countdown ends. Nothing restarts it.
        override fun onFinish() {}
    }

    override fun initialize() {
        viewModelScope.launch {
            if (orderGuid == null) return@launch
            // The status is read only once. An order that reaches `ON_WAY` later never starts
            // polling in this view model.
            val orderStatus = withContext(Dispatchers.IO) { orderCardProvider.getOrderStatus(orderGuid) }
            if (orderStatus is DataState.Success &&
                orderStatus.data == StatusType.ON_WAY
            ) {
                timer.start()
            }
        }
    }

    /**
     * Only `Success` produces coordinates. Every other state is logged at debug level and becomes
     * null.
     */
    private fun toPresentationCoordinates(courierLocationState: DataState<CourierLocationDomainModel>): CourierCoordinatesPresentation? {
        return when (courierLocationState) {
            DataState.Empty -> {
                logger.logDebug("courier coordinates empty")
                null
            }
            is DataState.Error -> {
                // A null error is logged as the text "null".
                logger.logDebug("courier coordinates state: error: ${courierLocationState.error?.localizedMessage ?: "null"}")
                null
            }
            DataState.Initial -> {
                logger.logDebug("courier coordinates state initial")
                null
            }
            is DataState.Loading -> {
                logger.logDebug("courier coordinates state loading")
                null
            }
            is DataState.Success -> CourierCoordinatesPresentation(latitude = courierLocationState.data.latitude, longitude = courierLocationState.data.longitude)
        }
    }

    override fun onCleared() {
        // The timer is cancelled before the scope is cleared, so no new tick launches a request
        // after the view model is gone.
        timer.cancel()
        super.onCleared()
    }
}
