/*
 * View model for one story page: it picks the story at its position from the provider's sorted
 * list, maps it to a presentation model, and forwards timer, navigation and promo-message actions.
 * The provider and message helper are resolved through Koin when the instance is built. Moving to
 * the next or previous story runs in viewModelScope.
 */
package com.selmevo.feature_main_impl

import androidx.lifecycle.viewModelScope
import com.selmevo.core.ui.providers.InfoMessageProvider
import com.selmevo.feature_main.StoryItemViewModel
import com.selmevo.feature_main.dependencies.MainCatalogNavigator
import com.selmevo.feature_main.models.Story
import com.selmevo.feature_main.models.StoryPresentation
import com.selmevo.feature_main_impl.internal.StoryItemProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

internal class StoryItemViewModelImpl(
    private val storyPosition: Int?,
    private val storyGuid: String?,
    private val navigator: MainCatalogNavigator,
) : StoryItemViewModel(storyPosition, storyGuid) {

    private val storiesProvider: StoryItemProvider =
        KoinJavaComponent.get(StoryItemProvider::class.java)
    private val messageProvider: InfoMessageProvider =
        KoinJavaComponent.get(InfoMessageProvider::class.java)

    /**
     * Guids are appended in the order they are added, and duplicates are kept.
     */
    private val watchedStoriesGuids = MutableStateFlow<MutableList<String>>(mutableListOf())

    /**
     * A null position becomes -1, which getOrNull turns into null, and filterNotNull drops null
     * lists and out-of-range positions. For example, position 3 with a two-item list emits nothing
     * rather than failing.
     */
    override val storyFlow: Flow<StoryPresentation> = storiesProvider.sortedStoriesFlow
        .map { list -> list?.getOrNull(storyPosition ?: -1)?.toPresentation() }
        .filterNotNull()

    override fun pauseTimer() {
        storiesProvider.pauseTimer()
    }

    override fun resumeTimer() {
        storiesProvider.resumeTimer()
    }

    override fun showPromoUpdateMessage(
        promocode: String,
    ) {
        messageProvider.showInfo(
            R.string.label_promocode_was_successfully_copied,
            promocode
        )
    }

    override fun handleClose() {
        navigator.back()
    }

    override fun nextStory() {
        // This runs in viewModelScope, so the work is cancelled when the view model is cleared.
        viewModelScope.launch {
            storiesProvider.setNextStory()
        }
    }

    override fun previousStory() {
        viewModelScope.launch {
            storiesProvider.setPreviousStory()
        }
    }

    override fun openSection(storyGuid: String) {
        navigator.openCategory(storyGuid)
    }

    fun addWatchedStory(guid: String) {
        // The timer is reset for this page's position, and -1 is passed when the position is null.
        storiesProvider.resetTimer(storyPosition ?: -1)
        // The list is mutated in place and the same instance is set back.
        watchedStoriesGuids.value = watchedStoriesGuids.value.apply { add(guid) }
    }

    private fun Story.toPresentation(): StoryPresentation =
        StoryPresentation(
            guid = guid,
            title = title,
            subtitle = subtitle,
            description = description,
            promocode = promocode,
            imageUrl = detailImageUrl,
        )
}
