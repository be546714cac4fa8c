/*
 * Loads stories for the saved city and publishes them as a DataState stream. refresh first emits
 * Loading with any earlier stories, then reads the city guid once. If the guid is missing, refresh
 * logs and emits Error. Otherwise it fetches the stories, maps each DTO into a Story and emits the
 * resulting state. storiesCount reads the current value synchronously, so it reflects whichever
 * refresh step last emitted.
 */
package com.selmevo.feature_main_impl.internal

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core.logger.Logger
import com.selmevo.core_api.models.toState
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.feature_main.dependencies.SavedAddressProvider
import com.selmevo.feature_main.models.Story
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull

class StoriesFeature(
    private val apiProvider: ApiProvider,
    private val savedAddressProvider: SavedAddressProvider,
    private val logger: Logger,
) {
    /**
     * Starts as Initial; as a StateFlow, it gives collectors only the latest state.
     */
    private val _stories = MutableStateFlow<DataState<List<Story>>>(DataState.Initial)
    val stories: Flow<DataState<List<Story>>> = _stories

    suspend fun refresh() {
        _stories.emit(
            DataState.Loading(
                oldData = _stories.value.existingDataOrNull()
            )
        )

        // Takes only the first emitted guid, so a later city change needs another refresh.
        val cityGuid = savedAddressProvider.cityGuidFlow.firstOrNull()
        if (cityGuid == null) {
            val throwable = Throwable("CityGuid is null")
            logger.logException(throwable)
            // This Error carries no oldData, unlike the Loading state above.
            _stories.emit(
                DataState.Error(
                    error = throwable
                )
            )
            return
        }

        val storiesState = apiProvider.getStories(cityGuid)
            .map { storiesDto ->
                storiesDto.map { storyDto ->
                    Story(
                        guid = storyDto.storyGuid.orEmpty(),
                        title = storyDto.title.orEmpty(),
                        subtitle = storyDto.subtitle.orEmpty(),
                        description = storyDto.description,
                        promocode = storyDto.promocode,
                        previewImageUrl = storyDto.previewImage?.detail.orEmpty(),
                        detailImageUrl = storyDto.image?.detail.orEmpty()
                    )
                }
            }
            .toState()

        _stories.emit(storiesState)
    }


    val storiesCount: Int
        get() = _stories.value.existingDataOrNull()?.size ?: 0
}
