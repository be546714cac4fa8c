/*
 * Display form of a story with a single image URL; two presentations match by guid alone, ignoring
 * every other field.
 */
package com.selmevo.feature_main.models

import com.selmevo.core.ui.recycler.BaseListDiffer

class StoryPresentation(
    val guid: String,
    val title: String,
    val subtitle: String,
    val description: String?,
    val promocode: String?,
    val imageUrl: String?
) : BaseListDiffer<StoryPresentation>() {

  override fun areItemsTheSame(other: StoryPresentation) = guid == other.guid
}
