/*
 * Backs the stories screen. Construction loads a Koin module from which a StoryItemProvider, bound
 * to this viewModelScope, is lazily injected to supply positions, page selection and completion.
 * The module is unloaded in onCleared. The story list comes from StoriesProvider, keeping only
 * states that carry data. initialize must be called to apply the preselected story and to navigate
 * back once completion emits.
 */
package com.selmevo.feature_main_impl

import androidx.lifecycle.viewModelScope
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.feature_main.StoriesProvider
import com.selmevo.feature_main.StoriesViewModel
import com.selmevo.feature_main.dependencies.MainCatalogNavigator
import com.selmevo.feature_main.models.Story
import com.selmevo.feature_main.models.StoryPositionUpdate
import com.selmevo.feature_main_impl.internal.StoryItemProvider
import com.selmevo.feature_main_impl.internal.di.storiesViewModelModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class StoriesViewModelImpl(
    private val selectedStoryGuid: String?,
    private val navigator: MainCatalogNavigator,
    storiesProvider: StoriesProvider
) : StoriesViewModel(selectedStoryGuid) {

    init {
        // This init block comes before the property initializers that use the module. Kotlin runs
        // them in declaration order, so the module is loaded before the lazy inject is first
        // resolved.
        loadKoinModules(storiesViewModelModule)
    }

    private val storiesItemProvider: StoryItemProvider by KoinJavaComponent.inject(
        StoryItemProvider::class.java,
        parameters = { parametersOf(viewModelScope) }
    )

    /**
     * Reading storiesItemProvider here resolves the lazy inject during construction.
     */
    override val currentPositionFlow: Flow<List<StoryPositionUpdate>> =
        storiesItemProvider.currentPosition

    /**
     * States without data map to null and are filtered out, so only loaded story lists emit.
     */
    override val storiesCountFlow: Flow<List<Story>> = storiesProvider.storiesFlow.map {
        it.existingDataOrNull()
    }.filterNotNull()

    override val storiesPagePositionSelectorFlow: Flow<Int> =
        storiesItemProvider.storiesPagePositionSelector

    override val completionFlow: Flow<Unit> =
        storiesItemProvider.showAllStoriesFLow

    override fun initialize() {
        selectedStoryGuid?.let {
            // Set before completion is collected, so the provider knows the starting story.
            storiesItemProvider.selectedStoryGuid = it
        }
        // Close the stories screen once all stories have been shown.
        viewModelScope.launch {
            completionFlow.collect {
                handleClose()
            }
        }
    }

    override fun updateSelectedItem(position: Int) {
        storiesItemProvider.resetTimer(position)
    }

    override fun handleClose() {
        navigator.back()
    }

    override fun pauseTimer() {
        storiesItemProvider.pauseTimer()
    }

    override fun resumeTimer() {
        storiesItemProvider.resumeTimer()
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the definitions loaded in init once the view model is cleared.
        unloadKoinModules(storiesViewModelModule)
    }
}
