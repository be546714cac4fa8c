/*
 * Models subsection tabs as selectable entries plus a loading placeholder.
 */
package com.selmevo.feature_main.models

import com.selmevo.core.ui.recycler.BaseListDiffer

sealed class SubsectionPresentation : BaseListDiffer<SubsectionPresentation>() {
  data class Subsection(
      val guid: String,
      val title: String,
      val isSelected: Boolean
  ) : SubsectionPresentation() {
    /**
     * Matching by guid only keeps a subsection the same item when just isSelected flips.
     */
    override fun areItemsTheSame(other: SubsectionPresentation) = other is Subsection && guid == other.guid
  }

  /**
   * Matches any Loading entry, so one placeholder stands for another.
   */
  object Loading : SubsectionPresentation() {
    override fun areItemsTheSame(other: SubsectionPresentation) = other is Loading
  }
}
