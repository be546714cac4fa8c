/*
 * Supplies two adapter delegates for one list of SubsectionPresentation items. One binds
 * Subsection items to a clickable title row. The other inflates a placeholder row for Loading
 * items and binds nothing. Each delegate's predicate matches a single subtype, so both can serve
 * one mixed list in the same adapter.
 */
package com.drarilix.ozdigital.drarilix.presentation.section

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.feature_main.models.SubsectionPresentation
import com.drarilix.ozdigital.drarilix.databinding.ItemSubcategoryBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemSubcategoryLoadingBinding

fun subcategoryItem(onCLick: (id: String?) -> Unit): AdapterDelegate<List<SubsectionPresentation>> =
    adapterDelegateViewBinding<SubsectionPresentation.Subsection, SubsectionPresentation, ItemSubcategoryBinding>(
        { layoutInflater, root -> ItemSubcategoryBinding.inflate(layoutInflater, root, false) },
        { item, _, _ ->
            item is SubsectionPresentation.Subsection
        }
    ) {
        bind {
            with(binding) {
                root.setOnClickListener {
                    // The listener is set again on every bind, so a recycled row reports its
                    // current item's guid, which may be null.
                    onCLick(item.guid)
                }
                // This is set on every bind so a recycled view doesn't keep an earlier item's
                // selection.
                title.isSelected = item.isSelected
                title.text = item.title
            }
        }
    }

fun loadingSubcategory(): AdapterDelegate<List<SubsectionPresentation>> =
    adapterDelegateViewBinding<SubsectionPresentation.Loading, SubsectionPresentation, ItemSubcategoryLoadingBinding>(
        { layoutInflater, root -> ItemSubcategoryLoadingBinding.inflate(layoutInflater, root, false) },
        { item, _, _ ->
            item is SubsectionPresentation.Loading
        }
    ) {}
