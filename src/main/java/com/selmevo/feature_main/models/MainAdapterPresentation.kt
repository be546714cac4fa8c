/*
 * Models the rows of the main list as one sealed type: loading, category, two error states and a
 * spacer for the cart button. Each singleton row matches only another row of its own kind, while
 * categories match by guid.
 */
package com.selmevo.feature_main.models

import com.selmevo.core.ui.recycler.BaseListDiffer

sealed class MainAdapterPresentation : BaseListDiffer<MainAdapterPresentation>() {

    object Loading : MainAdapterPresentation() {
        override fun areItemsTheSame(other: MainAdapterPresentation) = other is Loading
    }

    data class Category(
        val guid: String,
        val title: String,
        val imageUrl: String?,
    ) : MainAdapterPresentation() {

        /**
         * A changed title or image keeps the same item, since only the guid decides identity.
         */
        override fun areItemsTheSame(other: MainAdapterPresentation): Boolean = other is Category && guid == other.guid
    }

    object Error : MainAdapterPresentation() {
        override fun areItemsTheSame(other: MainAdapterPresentation) = other is Error
    }

    object ErrorServerUnavailable : MainAdapterPresentation() {
        override fun areItemsTheSame(other: MainAdapterPresentation) = other is ErrorServerUnavailable
    }

    object CartButtonMargin : MainAdapterPresentation() {
        override fun areItemsTheSame(other: MainAdapterPresentation) = other is CartButtonMargin
    }

}
