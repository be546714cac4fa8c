/*
 * Abstract contract for a FAQ screen. Questions arrive as a flow of adapter items, refreshPage is
 * the reload action, and a question with its answer opens in a dialog.
 */
package com.selmevo.feature_user.viewmodels

import com.selmevo.core.ui.BaseViewModel
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user.model.faq.FaqAdapterPresentation
import kotlinx.coroutines.flow.Flow

abstract class FaqViewModel(
    profileNavigator: ProfileNavigator
) : BaseViewModel(profileNavigator) {

    abstract val questionsResult: Flow<List<FaqAdapterPresentation>>
    abstract fun refreshPage()
    abstract fun openQuestionDialog(question: String, answer: String)
}
