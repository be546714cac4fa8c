/*
 * Abstract contract for picking bonus points to spend on an order, exposing available, chosen and
 * maximum points plus the order summary as flows.
 */
package com.selmevo.feature_order

import androidx.lifecycle.ViewModel
import com.selmevo.core_order.models.OrderSummary
import kotlinx.coroutines.flow.Flow

abstract class SelectBonusPointsViewModel : ViewModel() {

    abstract val availableUserPoints: Flow<Int>
    abstract val currentUserChoiceFlow: Flow<Int>
    abstract val maxPoints: Flow<Int>
    abstract val summaryOrderFlow: Flow<OrderSummary>

    abstract fun openBonusAgreement()
    /**
     * Points arrive two ways: a Float from a slider and a raw String from text entry, unlike the
     * Int-valued flows.
     */
    abstract fun onUserSlidePoints(value: Float)
    abstract fun onUserSetPoints(pointsString: String)
    abstract fun setBonusPoints(bonusValue: Int)
}
