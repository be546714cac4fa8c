/*
 * An adapter delegate that draws one progress bar for each StoryPositionUpdate in the list,
 * inflated from the story tab item layout.
 */
package com.drarilix.ozdigital.drarilix.presentation.stories

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.feature_main.models.StoryPositionUpdate
import com.drarilix.ozdigital.drarilix.databinding.ItemStoryTabBinding

/**
 * One progress bar per story; its max and progress follow the story's position update.
 */
fun indicator(): AdapterDelegate<List<StoryPositionUpdate>> =
    adapterDelegateViewBinding<StoryPositionUpdate, StoryPositionUpdate, ItemStoryTabBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup ->
            ItemStoryTabBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            // Max is set before progress because a ProgressBar clamps progress to its current max.
            // A progress of 70 against an old max of 50 would otherwise be cut to 50.
            binding.storyProgress.max = item.maxValue
            binding.storyProgress.progress = item.progress
        }
    }
