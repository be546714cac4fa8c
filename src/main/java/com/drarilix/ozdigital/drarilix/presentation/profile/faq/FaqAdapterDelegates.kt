/*
 * Builds the four view-binding delegates that draw a list of FaqAdapterPresentation items, each
 * matching one subtype, so an adapter that registers them picks the delegate by the item's type.
 * Question and empty rows reuse the same FAQ row layout. Clicks go to callbacks the caller passes
 * in, and these functions keep no state of their own.
 */
package com.drarilix.ozdigital.drarilix.presentation.profile.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.feature_user.model.faq.FaqAdapterPresentation
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.ItemErrorNetworkBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemFaqBinding
import com.drarilix.ozdigital.drarilix.databinding.ItemLoadingBinding

fun questionItem(
    onQuestionClicked: (
        title: String,
        answer: String,
    ) -> Unit
) =
    adapterDelegateViewBinding<FaqAdapterPresentation.QuestionItem, FaqAdapterPresentation, ItemFaqBinding>(
        { inflater, root -> ItemFaqBinding.inflate(inflater, root, false) }
    ) {
        bind {
            binding.tvQuestion.text = item.question
            // The listener is set again on every bind and reads item when tapped, so a recycled
            // row reports the question and answer it currently shows.
            binding.root.setOnClickListener {
                onQuestionClicked(
                    item.question,
                    item.answer
                )
            }
        }
    }

fun errorNotLoadedItem(onRefreshClicked: () -> Unit) =
    adapterDelegateViewBinding<FaqAdapterPresentation.Error, FaqAdapterPresentation, ItemErrorNetworkBinding>(
        { inflater: LayoutInflater, root: ViewGroup -> ItemErrorNetworkBinding.inflate(inflater, root, false) }
    ) {
        bind {
            // The listener ignores the bound item, so every error row triggers the same refresh.
            binding.btnRefreshPage.setOnClickListener { onRefreshClicked.invoke() }
        }
    }

/**
 * The empty bind block leaves the loading layout as inflated.
 */
fun loadingItem() =
    adapterDelegateViewBinding<FaqAdapterPresentation.Loading, FaqAdapterPresentation, ItemLoadingBinding>(
        { inflater: LayoutInflater, root: ViewGroup -> ItemLoadingBinding.inflate(inflater, root, false) },
        block = { bind {} }
    )

/**
 * Empty is a question row, without its arrow, that says there are no questions.
 */
fun emptyItem() =
    adapterDelegateViewBinding<FaqAdapterPresentation.Empty, FaqAdapterPresentation, ItemFaqBinding>(
        { inflater: LayoutInflater, root: ViewGroup -> ItemFaqBinding.inflate(inflater, root, false) },
        block = {
            bind {
                binding.tvQuestion.setText(R.string.label_no_questions)
                // This delegate sets no click listener, so the empty row does nothing when tapped.
                binding.ivQuestionArrow.isVisible = false
            }
        }
    )
