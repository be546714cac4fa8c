/*
 * Sealed list-item states for the FAQ screen: empty, loading, error and question-and-answer rows,
 * each telling the list differ when two entries count as the same item.
 */
package com.selmevo.feature_user.model.faq

import com.selmevo.core.ui.recycler.BaseListDiffer

sealed class FaqAdapterPresentation : BaseListDiffer<FaqAdapterPresentation>() {
    object Empty : FaqAdapterPresentation() {
        override fun areItemsTheSame(other: FaqAdapterPresentation): Boolean {
            return other is Empty
        }
    }

    object Loading : FaqAdapterPresentation() {
        override fun areItemsTheSame(other: FaqAdapterPresentation): Boolean {
            return other is Loading
        }
    }

    data class Error(val throwable: Throwable? = null) : FaqAdapterPresentation() {
        override fun areItemsTheSame(other: FaqAdapterPresentation): Boolean {
            return other is Error
        }
    }

    /**
     * Item identity goes by variant only, so any two QuestionItem rows match even with different
     * text, and any two Error items match whatever their throwable.
     */
    data class QuestionItem(val question: String, val answer: String) : FaqAdapterPresentation() {
        override fun areItemsTheSame(other: FaqAdapterPresentation): Boolean {
            return other is QuestionItem
        }
    }
}
