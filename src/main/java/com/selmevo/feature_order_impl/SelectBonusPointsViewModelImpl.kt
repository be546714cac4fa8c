/*
 * Backs a bonus-points picker. The user's raw entry, from either a slider or a text field, is held
 * in one state flow. That entry is capped by the helper's maximum and folded into the order
 * summary, so the final price follows the choice. Applying points is forwarded to the helper, and
 * opening the agreement is forwarded to the navigator.
 */
package com.selmevo.feature_order_impl

import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core_order.models.OrderSummary
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.feature_order.SelectBonusPointsViewModel
import com.selmevo.feature_order.navigator.BonusPointsNavigator
import com.selmevo.feature_order_impl.internal.BonusPointsHelper

import kotlin.math.min

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull

import org.koin.java.KoinJavaComponent

class SelectBonusPointsViewModelImpl(
    private val orderProvider: OrderProvider,
    private val navigator: BonusPointsNavigator
) : SelectBonusPointsViewModel() {

    /**
     * Resolved from Koin on first access rather than passed through the constructor.
     */
    private val bonusPointsHelper: BonusPointsHelper by KoinJavaComponent.inject(BonusPointsHelper::class.java)

    /**
     * Raw, uncapped choice that starts at 0 and may exceed the maximum until it is combined below.
     */
    private val _currentUserChoiceFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    override val availableUserPoints: Flow<Int> by lazy { bonusPointsHelper.userPointsFlow }
    override val maxPoints: Flow<Int> by lazy { bonusPointsHelper.maxPointsAvailableFlow }
    /**
     * Emits only after both flows have a value; for example, choice 800 with max 500 emits 500,
     * and a new max re-caps the same choice.
     */
    override val currentUserChoiceFlow: Flow<Int> =
        _currentUserChoiceFlow.combine(maxPoints) { userChoice, maxPointsAvailable ->
            min(userChoice, maxPointsAvailable)
        }

    /**
     * Summaries with no data are dropped. final = full - discount - points + deliveryFee, e.g. 1000
     * - 100 - 300 + 50 = 650. A missing discount or fee counts as 0.
     */
    override val summaryOrderFlow: Flow<OrderSummary> =
        orderProvider.checkOrderSummaryFlow.mapNotNull { it.existingDataOrNull() }
            .combine(currentUserChoiceFlow) { summary, pointsEntered ->
                OrderSummary(
                    points = pointsEntered,
                    discount = summary.discount,
                    deliveryFee = summary.deliveryFee,
                    full = summary.full,
                    final = summary.full
                        .minus(summary.discount ?: 0.0)
                        .minus(pointsEntered)
                        .plus(summary.deliveryFee ?: 0)
                )
            }

    override fun onUserSlidePoints(value: Float) {
        // toInt truncates toward zero, so 12.9 becomes 12.
        _currentUserChoiceFlow.value = value.toInt()
    }

    override fun onUserSetPoints(pointsString: String) {
        // Text that isn't an integer, such as "12a", is ignored and leaves the previous choice in
        // place.
        pointsString.toIntOrNull()?.let { _currentUserChoiceFlow.value = it }
    }

    override fun setBonusPoints(bonusValue: Int) {
        bonusPointsHelper.setBonusPoints(bonusValue)
    }

    override fun openBonusAgreement() {
        navigator.openBonusAgreement()
    }
}
