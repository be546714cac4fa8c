/*
 * Models the rows of a points-history list: a points header, one row per history entry, and two
 * loading placeholders. Each row decides item identity in areItemsTheSame, which it overrides from
 * BaseListDiffer.
 */
package com.selmevo.feature_user_impl.points.history.presentation

import com.selmevo.core.ui.recycler.BaseListDiffer
import kotlinx.datetime.LocalDateTime

sealed class PointsHistoryAdapterPresentation: BaseListDiffer<PointsHistoryAdapterPresentation>() {

    data class PointsHeader(val points: Int): PointsHistoryAdapterPresentation() {
        /**
         * Any two headers count as the same item whatever their points, so a header showing 10
         * matches one showing 25.
         */
        override fun areItemsTheSame(other: PointsHistoryAdapterPresentation): Boolean {
            return other is PointsHeader
        }
    }

    data class PointsHistory(
        val title: String,
        val description: String,
        val date: LocalDateTime?,
        val points: Int
    ): PointsHistoryAdapterPresentation() {
        /**
         * Identity goes by type only: every PointsHistory matches every other one, whatever its
         * title, date or points.
         */
        override fun areItemsTheSame(other: PointsHistoryAdapterPresentation): Boolean {
            return other is PointsHistory
        }
    }

    /**
     * As objects, each loading placeholder has a single instance.
     */
    object LoadingItems: PointsHistoryAdapterPresentation() {
        override fun areItemsTheSame(other: PointsHistoryAdapterPresentation): Boolean {
            return other is LoadingItems
        }
    }

    object LoadingHeader: PointsHistoryAdapterPresentation() {
        override fun areItemsTheSame(other: PointsHistoryAdapterPresentation): Boolean {
            return other is LoadingHeader
        }
    }

}
