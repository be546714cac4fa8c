/*
 * Gives order code a way to ask the profile bonus use case to refresh points.
 */
package com.selmevo.feature_order_impl.internal

import com.selmevo.core_user.internal.ProfileBonusUseCase

internal class OrderFeature(
    private val profileBonusUseCase: ProfileBonusUseCase
) {

    suspend fun refreshPoints() {
        profileBonusUseCase.refreshPoints()
    }
}
