/*
 * Abstract view model for the story pager, opened at an optional current story GUID. It exposes
 * the story list, a completion signal, page selections and position updates, and takes commands to
 * close, pause, resume, select and initialize.
 */
package com.selmevo.feature_main

import androidx.lifecycle.ViewModel
import com.selmevo.feature_main.models.Story
import com.selmevo.feature_main.models.StoryPositionUpdate
import kotlinx.coroutines.flow.Flow

abstract class StoriesViewModel(val currentStoryGuid: String?) : ViewModel() {

    abstract val storiesCountFlow: Flow<List<Story>>
    abstract val completionFlow: Flow<Unit>
    abstract val storiesPagePositionSelectorFlow: Flow<Int>
    abstract val currentPositionFlow: Flow<List<StoryPositionUpdate>>

    abstract fun handleClose()
    abstract fun pauseTimer()
    abstract fun updateSelectedItem(position: Int)
    abstract fun resumeTimer()
    abstract fun initialize()
}
