/*
 * Loads the payment types for the saved delivery address's city and exposes them as a display
 * list, and passes the user's chosen type on to the order provider. Loading runs once, when the
 * view model is created.
 */
package com.selmevo.feature_order_impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core_api.models.payments.PaymentType
import com.selmevo.core_api.models.payments.PaymentTypeDomain
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_order.models.payment.PaymentTypePresentation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class SelectPaymentTypeViewModelImpl(
    private val orderProvider: OrderProvider,
    private val deliveryAddressProvider: DeliveryAddressProvider
) : ViewModel() {

    private val _uiState: MutableStateFlow<List<PaymentTypePresentation>> = MutableStateFlow(emptyList())
    val uiState: StateFlow<List<PaymentTypePresentation>> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // With no saved address the coroutine ends here, and the state stays the empty list it
            // was created with.
            val address = deliveryAddressProvider.getSavedAddress() ?: return@launch
            val lang = deliveryAddressProvider.getCurrentAppLanguage()

            // A missing language is sent as an empty string. A null result becomes an empty list
            // in the mapping below.
            val types = orderProvider.getPaymentTypes(
                cityGuid = address.cityGuid,
                lang = lang.orEmpty()
            ).existingDataOrNull()

            _uiState.value = types.toPresentation(
                isPickup = address.isPickUp
            )
        }
    }

    /**
     * The launch returns at once, and uiState never reflects the chosen type.
     */
    fun selectPaymentType(typeGuid: String) {
        viewModelScope.launch {
            orderProvider.setPaymentType(typeGuid = typeGuid)
        }
    }

    /**
     * Sorts by the sort field before filtering, so the remaining types keep that order. For
     * example, sort values 3, 1, 2 on a pickup order where only the sort-1 type is online yield
     * just that one entry.
     */
    private fun List<PaymentType>?.toPresentation(isPickup: Boolean): List<PaymentTypePresentation> {
        return this
            .orEmpty()
            .sortedBy { it.sort }
            .filter { type ->
                // Pickup orders can only be paid online
                if (isPickup) {
                    (type.type == PaymentTypeDomain.SBPPayment || type.type == PaymentTypeDomain.OnlinePayment)
                } else true
            }
            .map { type ->
                PaymentTypePresentation.Regular(
                    guid = type.guid,
                    title = type.title
                )
            }
    }
}
