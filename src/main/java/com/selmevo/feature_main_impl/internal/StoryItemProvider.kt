/*
 * Drives a timed story viewer in which a coroutine timer runs intervalFlow from the current
 * progress up to 350 with a 10 ms delay, writing each value into storyPosition. When that flow
 * ends without cancellation, the viewer moves to the next story, or emits on showAllStoriesFLow
 * after the last one. watchedStoriesPositions marks every index up to the one being played, and
 * currentPosition combines it with the stories list and storyPosition to give each story's bar
 * value. Pause, resume and reset each cancel storyTimerJob before any new launch, so one timer at
 * a time writes storyPosition.
 */
package com.selmevo.feature_main_impl.internal

import android.util.Log
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core.extensions.intervalFlow
import com.selmevo.feature_main.StoriesProvider
import com.selmevo.feature_main.models.StoryPositionUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal class StoryItemProvider(
    storiesProvider: StoriesProvider,
    private val scope: CoroutineScope,
    private val storiesFeature: StoriesFeature,
) {

    private var storyTimerJob: Job? = null
    /**
     * Starts at story 0 with zero progress, and every bar shares the same maximum of 350.
     */
    internal val storyPosition = MutableStateFlow(StoryPositionUpdate(0, 0, STORY_PROGRESS_COUNT))

    private val selectedStoryGuidFlow = MutableStateFlow<String?>(null)
    private val watchedStoriesPositions = MutableStateFlow(emptySet<Int>())

    /**
     * Drops null emissions and unwraps each with existingDataOrNull, keeping whatever order
     * storiesFlow delivers.
     */
    val sortedStoriesFlow =
        storiesProvider.storiesFlow
            .filterNotNull()
            .map {
                it.existingDataOrNull()
            }

    val currentPosition =
        combine(
            watchedStoriesPositions,
            storiesProvider.storiesFlow,
            storyPosition
        ) { watchedPositions, stories, storyPosition ->
            stories
                .existingDataOrNull()
                ?.mapIndexed { i, _ ->
                    val progress =
                        calculateProgress(
                            storyIndex = i,
                            storyPosition = storyPosition,
                            isWatched = watchedPositions.contains(i),
                        )
                    // For example, with three stories, index 1 at progress 120 and watched {0, 1},
                    // the list gives 350, 120 and 0.
                    StoryPositionUpdate(
                        position = i,
                        progress = progress,
                        maxValue = STORY_PROGRESS_COUNT
                    )
                } ?: emptyList()
        }

    // Emits the story index whenever a story starts from zero progress
    val storiesPagePositionSelector =
        storyPosition
            .filter { it.progress == 0 }
            .map { it.position }

    private val _showAllStoriesFLow = MutableSharedFlow<Unit>()
    val showAllStoriesFLow: Flow<Unit> = _showAllStoriesFLow

    var selectedStoryGuid: String?
        get() = selectedStoryGuidFlow.value
        set(value) {
            selectedStoryGuidFlow.value = value
        }

    fun pauseTimer() {
        Log.e("LOG", "Paused: ${storyPosition.value.progress}")
        // Cancelling leaves storyPosition at its last progress, which resumeTimer then restarts
        // from.
        storyTimerJob?.cancel()
    }

    fun resumeTimer() {
        Log.e("LOG", "Resumed: ${storyPosition.value.progress}")
        // Cancelling first keeps a repeated resume from running two timers at once.
        storyTimerJob?.cancel()
        launchStoryTimer(positionUpdate = storyPosition.value)
    }

    fun resetTimer(position: Int) {
        storyTimerJob?.cancel()
        val newPositionUpdate =
            StoryPositionUpdate(
                position = position,
                progress = 0,
                maxValue = STORY_PROGRESS_COUNT
            )
        // The timer takes its start from newPositionUpdate rather than from storyPosition. Writing
        // progress 0 also makes storiesPagePositionSelector emit this index.
        launchStoryTimer(newPositionUpdate)
        storyPosition.value = newPositionUpdate
    }

    suspend fun setNextStory() {
        val nextStoryPosition = storyPosition.value.position + 1
        // The bound is storiesFeature.storiesCount. With 5 stories, index 4 gives 5, which fails,
        // so no timer restarts and showAllStoriesFLow emits.
        if (nextStoryPosition < storiesFeature.storiesCount) {
            resetTimer(position = storyPosition.value.position + 1)
        } else {
            _showAllStoriesFLow.emit(Unit)
        }
    }

    suspend fun setPreviousStory() {
        val nextStoryPosition = storyPosition.value.position - 1
        // At index 0 the previous index would be -1, so the first story restarts from zero
        // instead.
        if (nextStoryPosition != -1) {
            resetTimer(storyPosition.value.position - 1)
        } else {
            resetTimer(storyPosition.value.position)
        }
    }

    internal fun addWatchedStory(position: Int) {
        // Marks 0..position, so earlier bars fill when jumping forward. Moving back shrinks the
        // set: going from 3 to 1 leaves {0, 1}, and stories 2 and 3 show 0 again.
        watchedStoriesPositions.value = (0..position).toSet()
    }

    // Advances progress of the given story and moves to the next one when the timer completes
    private fun launchStoryTimer(positionUpdate: StoryPositionUpdate) {
        storyTimerJob =
            scope.launch {
                intervalFlow(
                    delayInMillis = STORY_TIME_UPDATE_DELAY,
                    progressMin = positionUpdate.progress,
                    progressMax = STORY_PROGRESS_COUNT
                )
                    .map { it.toFloat() }
                    .onStart { addWatchedStory(positionUpdate.position) }
                    .onCompletion {
                        // A null cause means intervalFlow finished normally. A cancel from pause,
                        // resume or reset arrives as a CancellationException, so the story does
                        // not advance.
                        if (it == null) {
                            setNextStory()
                        }
                    }
                    .collect { progress ->
                        this@StoryItemProvider.storyPosition.value = StoryPositionUpdate(
                            position = positionUpdate.position,
                            progress = progress.toInt(),
                            maxValue = STORY_PROGRESS_COUNT
                        )
                    }
            }
    }

    private fun calculateProgress(
        storyIndex: Int,
        storyPosition: StoryPositionUpdate,
        isWatched: Boolean
    ): Int =
        when {
            // The current story shows its live progress even when it is also in the watched set.
            storyIndex == storyPosition.position -> storyPosition.progress
            isWatched -> STORY_PROGRESS_COUNT
            else -> 0
        }

    companion object {
        /**
         * 350 steps at a 10 ms delay come to 3500 ms, the value of STORY_TIME.
         */
        private const val STORY_PROGRESS_COUNT = 350
        private const val STORY_TIME_UPDATE_DELAY = 10L
        private const val STORY_TIME = 3500
    }
}
