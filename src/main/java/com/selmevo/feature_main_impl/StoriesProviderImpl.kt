/*
 * Exposes the stories flow and refresh of a StoriesFeature injected from Koin. The feature is only
 * resolved on first use, so Koin must provide it by then.
 */
package com.selmevo.feature_main_impl

import com.selmevo.core.data.DataState
import com.selmevo.feature_main.StoriesProvider
import com.selmevo.feature_main.models.Story
import com.selmevo.feature_main_impl.internal.StoriesFeature
import kotlinx.coroutines.flow.Flow
import org.koin.java.KoinJavaComponent

class StoriesProviderImpl : StoriesProvider {
    private val storiesFeature by KoinJavaComponent.inject<StoriesFeature>(StoriesFeature::class.java)

    override val storiesFlow: Flow<DataState<List<Story>>> by lazy {
        storiesFeature.stories
    }

    override suspend fun refresh() {
        storiesFeature.refresh()
    }
}
