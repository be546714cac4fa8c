/*
 * Registers a Koin singleton StoryItemProvider built from the StoriesProvider and StoriesFeature
 * definitions plus a caller-supplied coroutine scope.
 */
package com.selmevo.feature_main_impl.internal.di

import com.selmevo.feature_main.StoriesProvider
import com.selmevo.feature_main_impl.internal.StoriesFeature
import com.selmevo.feature_main_impl.internal.StoryItemProvider
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

val storiesViewModelModule = module {
    // The coroutine scope is passed in as a definition parameter
    single { (coroutineScope: CoroutineScope) ->
        StoryItemProvider(
            storiesProvider = get<StoriesProvider>(),
            scope = coroutineScope,
            storiesFeature = get<StoriesFeature>()
        )
    }
}
