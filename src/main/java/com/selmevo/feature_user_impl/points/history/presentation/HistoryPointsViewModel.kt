/*
 * Builds the item list for the points history screen from two profile state flows. Creating the
 * view model starts a history load in viewModelScope. pointPresentationFlow combines the bonus
 * points count state with the history state and emits a new list whenever either one changes.
 * Initial and loading states give placeholder rows, and success gives a header plus one row per
 * history entry. Error or empty history also sends the navigator to the empty-points screen.
 */
package com.selmevo.feature_user_impl.points.history.presentation

import androidx.lifecycle.viewModelScope
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core.ui.BaseViewModel
import com.selmevo.core_api.models.profile.PointsHistory
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user_impl.profile.domain.ProfileFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * ViewModel для отображения истории операций с бонусными баллами пользователя в приложении.
 */
internal class HistoryPointsViewModel(
    private val profileNavigator: ProfileNavigator,
    private val profileProvider: ProfileFeature
) : BaseViewModel(profileNavigator) {

    /**
     * Runs once per view model instance, and the call's return value is not used. The results
     * reach the screen through historyBonusPointsStateFlow, which the combine below reads.
     */
    init {
        viewModelScope.launch {
            profileProvider.getPointsHistory()
        }
    }

    val pointPresentationFlow: Flow<List<PointsHistoryAdapterPresentation>> = profileProvider.run {
        profileBonusPointsStateFlow.combine(historyBonusPointsStateFlow) { pointsCountState, historyPointsState ->

            fun toLoadingPresentation(): List<PointsHistoryAdapterPresentation> = buildList {
                add(PointsHistoryAdapterPresentation.LoadingHeader)
                addAll(List(6) { PointsHistoryAdapterPresentation.LoadingItems })
            }

            fun toSuccessPresentation(
                pointsHistories: List<PointsHistory>,
                pointsCount: Int?
            ): List<PointsHistoryAdapterPresentation> = buildList {
                // The count is handled apart from the history, so history rows can appear under a
                // loading header while the count has no data yet.
                if (pointsCount == null) {
                    add(PointsHistoryAdapterPresentation.LoadingHeader)
                } else {
                    add(PointsHistoryAdapterPresentation.PointsHeader(pointsCount))
                }
                pointsHistories.forEach { history ->
                    add(
                        PointsHistoryAdapterPresentation.PointsHistory(
                            history.name,
                            history.description,
                            history.date,
                            history.sum.toInt(),
                        )
                    )
                }
            }

            when (historyPointsState) {
                is DataState.Error -> {
                    // The redirect runs inside the combine block. It therefore fires again on
                    // every emission while history is Error or Empty, including emissions caused
                    // only by count changes. Placeholders stay in the list in the meantime.
                    profileNavigator.replaceEmptyPoints()
                    toLoadingPresentation()
                }
                DataState.Empty -> {
                    profileNavigator.replaceEmptyPoints()
                    toLoadingPresentation()
                }
                DataState.Initial,
                is DataState.Loading -> {
                    toLoadingPresentation()
                }
                is DataState.Success ->
                    toSuccessPresentation(historyPointsState.data, pointsCountState.existingDataOrNull())
            }
        }
    }

    /**
     * Used by the header's action in the adapter. It calls openEmptyPoints, unlike the
     * replaceEmptyPoints calls made for error or empty history.
     */
    fun openEmptyPoints() {
        profileNavigator.openEmptyPoints()
    }


}
