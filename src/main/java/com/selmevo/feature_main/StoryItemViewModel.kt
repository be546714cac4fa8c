/*
 * Abstract view model for one story page, given a nullable position and GUID. It exposes the
 * page's presentation and handles promo messages, section opening, closing, timer control and
 * paging.
 */
package com.selmevo.feature_main

import androidx.lifecycle.ViewModel
import com.selmevo.feature_main.models.StoryPresentation
import kotlinx.coroutines.flow.Flow

abstract class StoryItemViewModel(
    val position: Int?,
    val guid: String?
) : ViewModel() {
    abstract val storyFlow: Flow<StoryPresentation>

    abstract fun showPromoUpdateMessage(promocode: String)
    abstract fun openSection(storyGuid: String)
    abstract fun handleClose()
    abstract fun pauseTimer()
    abstract fun resumeTimer()
    abstract fun nextStory()
    abstract fun previousStory()
}
