/*
 * Navigation contract with one action: opening the bonus agreement.
 */
package com.selmevo.feature_order.navigator

interface BonusPointsNavigator {
    fun openBonusAgreement()
}
