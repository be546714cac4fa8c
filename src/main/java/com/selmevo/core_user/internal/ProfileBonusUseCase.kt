/*
 * Holds bonus points and points history as two independent state flows that start as Initial. Each
 * refresh call sets its flow to Loading, fetches from the API provider, then publishes the mapped
 * response.
 */
package com.selmevo.core_user.internal

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core_api.models.profile.PointsHistory
import com.selmevo.core_api.models.toState
import com.selmevo.core_api.provider.ApiProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class ProfileBonusUseCase(private val apiProvider: ApiProvider) {
    private val _bonusPointsFlow =
        MutableStateFlow<DataState<Int>>(DataState.Initial)
    val bonusPointsFlow: Flow<DataState<Int>> = _bonusPointsFlow

    private val _pointsHistory =
        MutableStateFlow<DataState<List<PointsHistory>>>(DataState.Initial)
    val pointsHistory: Flow<DataState<List<PointsHistory>>> = _pointsHistory

    suspend fun refreshPoints() {
        // Data from the previous state stays in Loading and is passed to toState with the
        // response, so collectors can keep showing old values while the request runs.
        val existingData = _bonusPointsFlow.value.existingDataOrNull()
        _bonusPointsFlow.value = DataState.Loading(existingData)
        val newState = apiProvider.getProfilePoints()
        _bonusPointsFlow.value = newState.toState(existingData)

    }

    suspend fun getPointsHistory() {
        val existingData = _pointsHistory.value.existingDataOrNull()
        _pointsHistory.value = DataState.Loading(existingData)
        val newState = apiProvider.getHistoryPoints()
        _pointsHistory.value = newState.toState(existingData)
    }
}
