/*
 * Models the rows of a product section list: product entries plus loading, error and
 * cart-button-margin placeholder rows, each telling BaseListDiffer when two rows are the same
 * item.
 */
package com.selmevo.feature_main.models

import com.selmevo.core.ui.recycler.BaseListDiffer

sealed class SectionProductPresentation : BaseListDiffer<SectionProductPresentation>() {
  data class Product(
    val guid: String,
    val title: String,
    val description: String?,
    val measurementUnit: String?,
    val measurementValue: String?,
    val price : String?,
    val imageUrl: String?,
    val labels: List<LabelPresentation>?,
    val categoryGuid: String,
    val cartAmount: String?,
    val isAvailable: Boolean,
    val ingredients: String?
  ) : SectionProductPresentation() {
    /**
     * Only guid is compared, so a product whose price, cartAmount or isAvailable changed still
     * counts as the same item.
     */
    override fun areItemsTheSame(other: SectionProductPresentation) =
      other is Product && guid == other.guid
  }

  /**
   * Each placeholder is a singleton that matches only another entry of its own type.
   */
  object Loading : SectionProductPresentation() {
    override fun areItemsTheSame(other: SectionProductPresentation) = other is Loading
  }

  object Error : SectionProductPresentation() {
    override fun areItemsTheSame(other: SectionProductPresentation) = other is Error
  }

  object CartButtonMargin : SectionProductPresentation() {
    override fun areItemsTheSame(other: SectionProductPresentation) = other is CartButtonMargin
  }
}
