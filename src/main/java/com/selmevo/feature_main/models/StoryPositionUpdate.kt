/*
 * Carries a story's progress and maxValue; updates match by position alone, and position is
 * mutable, so reassigning it changes which update this one matches.
 */
package com.selmevo.feature_main.models

import com.selmevo.core.ui.recycler.BaseListDiffer

class StoryPositionUpdate(
    var position: Int,
    val progress: Int,
    val maxValue: Int
) : BaseListDiffer<StoryPositionUpdate>() {

  override fun areItemsTheSame(other: StoryPositionUpdate) = position == other.position
}
