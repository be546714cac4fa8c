/*
 * Defines the three kinds of bank-list rows: a loading placeholder, an app entry and an empty
 * state. Each kind's areItemsTheSame decides when two rows count as the same item for list
 * diffing.
 */
package com.selmevo.feature_sbp_payment_impl.ui

import android.graphics.drawable.Drawable
import com.selmevo.core.ui.recycler.BaseListDiffer

internal sealed class BankListPresentation : BaseListDiffer<BankListPresentation>() {

    object Loading : BankListPresentation() {
        override fun areItemsTheSame(other: BankListPresentation) = other is Loading
    }

    data class App(
        val title: String,
        val packageName: String,
        val drawable: Drawable?
    ) : BankListPresentation() {
        /**
         * Matches on packageName only, so a row that keeps its package but changes title or
         * drawable counts as the same item.
         */
        override fun areItemsTheSame(other: BankListPresentation) =
            other is App && packageName == other.packageName
    }

    object Empty : BankListPresentation() {
        override fun areItemsTheSame(other: BankListPresentation) = other is Empty
    }
}
