/*
 * Loads FAQ questions from ProfileFeature on the IO dispatcher and exposes them to the screen as
 * adapter items. One MutableStateFlow holds the current DataState. The init block starts the first
 * load, refreshPage resets the state to Loading and loads again, and questionsResult maps each
 * emitted state through toPresentation. Every state becomes a list holding either one Loading,
 * Empty or Error item, or one QuestionItem per question.
 */
package com.selmevo.feature_user_impl.faq

import androidx.lifecycle.viewModelScope
import com.selmevo.core.data.DataState
import com.selmevo.core_api.models.faq.QuestionDomainModel
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user.model.faq.FaqAdapterPresentation
import com.selmevo.feature_user.viewmodels.FaqViewModel
import com.selmevo.feature_user_impl.profile.domain.ProfileFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class FaqViewModelImpl(
    private val profileNavigator: ProfileNavigator,
    private val provider: ProfileFeature,
) : FaqViewModel(profileNavigator) {

    /**
     * Starts at Initial, so a collector sees a Loading item before the first fetch finishes.
     */
    private val questionsState = MutableStateFlow<DataState<List<QuestionDomainModel>>>(
        DataState.Initial
    )
    /**
     * The getter builds a new mapped Flow on each access; because the source is a StateFlow, each
     * collector gets the current state first.
     */
    override val questionsResult: Flow<List<FaqAdapterPresentation>>
        get() = questionsState.map { state ->
            state.toPresentation()
        }

    init {
        viewModelScope.launch {
            getQuestions()
        }
    }

    private suspend fun getQuestions() {
        val questions = withContext(Dispatchers.IO) {
            provider.getFaqData()
        }
        // The emit runs after withContext returns, so it is back on viewModelScope's dispatcher;
        // the fetched DataState is passed on unchanged.
        questionsState.emit(questions)
    }

    fun DataState<List<QuestionDomainModel>>.toPresentation(): List<FaqAdapterPresentation> {
        return when (this) {
            is DataState.Initial -> toLoadingPresentation()
            is DataState.Empty -> toEmptyPresentation()
            is DataState.Error -> toErrorPresentation(this.error)
            is DataState.Loading -> toLoadingPresentation()
            is DataState.Success -> {
                // A Success with an empty list is shown as an Error item with a null error, not as
                // Empty.
                if (this.data.isEmpty()) {
                    toErrorPresentation()
                } else {
                    this.data.toFaqAdapterPresentation()
                }
            }
        }
    }

    private fun List<QuestionDomainModel>.toFaqAdapterPresentation(): List<FaqAdapterPresentation> {
        return map {
            FaqAdapterPresentation.QuestionItem(
                question = it.question,
                answer = it.questionResponse
            )
        }
    }

    private fun toEmptyPresentation(): List<FaqAdapterPresentation> {
        return listOf(
            FaqAdapterPresentation.Empty
        )
    }

    private fun toLoadingPresentation(): List<FaqAdapterPresentation> {
        return listOf(
            FaqAdapterPresentation.Loading
        )
    }

    /**
     * The default null lets the empty-Success case build an Error item that has no cause.
     */
    private fun toErrorPresentation(error: Throwable? = null): List<FaqAdapterPresentation> {
        return listOf(
            FaqAdapterPresentation.Error(error)
        )
    }

    override fun openQuestionDialog(question: String, answer: String) {
        profileNavigator.openQuestion(
            question, answer
        )
    }

    override fun refreshPage() {
        viewModelScope.launch {
            // Emitting Loading first replaces the shown list or error with the loading item until
            // the new fetch emits its result.
            questionsState.emit(DataState.Loading())
            getQuestions()
        }
    }
}
