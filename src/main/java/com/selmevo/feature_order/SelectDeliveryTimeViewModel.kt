/*
 * Contract for choosing delivery: as soon as possible or a set time.
 */
package com.selmevo.feature_order

import androidx.lifecycle.ViewModel

abstract class SelectDeliveryTimeViewModel : ViewModel() {
    abstract fun selectAsSoonAsPossible()
    abstract fun selectToTime()
}
