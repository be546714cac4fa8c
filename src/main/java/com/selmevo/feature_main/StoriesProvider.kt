/*
 * Source of stories as a DataState-wrapped list, with a suspending refresh.
 */
package com.selmevo.feature_main

import com.selmevo.core.data.DataState
import com.selmevo.feature_main.models.Story
import kotlinx.coroutines.flow.Flow

interface StoriesProvider {
    val storiesFlow: Flow<DataState<List<Story>>>
    suspend fun refresh()
}
