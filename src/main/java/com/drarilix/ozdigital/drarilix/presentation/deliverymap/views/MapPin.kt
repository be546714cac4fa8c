/*
 * Shows a map pin whose single primary text line describes the current delivery-time state.
 * updateState turns each DeliveryTimeState into a string resource, filling in values from the
 * state where the string takes them. Error states are handed to getErrorMessage.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.selmevo.feature_delivery_map.model.DeliveryTimeExceptions
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.LayoutMapPinContentBinding

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class MapPin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {
    private val binding: LayoutMapPinContentBinding =
        LayoutMapPinContentBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateState(state: DeliveryTimeState) {
        // The when expression has a branch for each state, and InvalidTimeMessage and ValidZone
        // pass their value as the format argument.
        binding.primaryText.text = when (state) {
            is DeliveryTimeState.Error -> getErrorMessage(state)
            is DeliveryTimeState.Loading -> context.getString(R.string.label_searching_your_address)
            is DeliveryTimeState.NoResponseProvider -> context.getString(R.string.label_delivery_here)
            is DeliveryTimeState.InvalidTimeMessage -> context.getString(R.string.label_closed_to, state.invalidTimeMessage)
            is DeliveryTimeState.OutOfZone -> context.getString(R.string.label_out_of_zone)
            is DeliveryTimeState.ValidZone -> context.getString(R.string.label_delivery_time, state.deliveryTime)
        }
    }

    /**
     * A connectivity error gets a fixed message, and an address error shows its own message or,
     * when that message is null, the generic invalid-delivery label.
     */
    private fun getErrorMessage(state: DeliveryTimeState.Error): String = when (val exception = state.exception) {
        DeliveryTimeExceptions.InternetExceptions -> context.getString(R.string.label_error_not_loaded)
        is DeliveryTimeExceptions.AddressException -> exception.errorMessage
            ?: context.getString(R.string.label_invalid_delivery)
    }

    private fun formatDeliveryTime(time: OffsetDateTime): String {
        // A 24-hour pattern, so a time of 14:05 with any offset formats as "14:05".
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        return formatter.format(time)
    }
}
