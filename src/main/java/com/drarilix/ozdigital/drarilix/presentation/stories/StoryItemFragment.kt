/*
 * One page of the stories pager, showing the story that the view model emits for this page's
 * position and guid. Taps on the left or right side and a downward swipe go to the view model,
 * which moves between stories or closes them. Each emitted story rebinds the image, texts and
 * buttons. Tapping the promo code copies it to the clipboard and asks the view model to show a
 * message.
 */
package com.drarilix.ozdigital.drarilix.presentation.stories

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.standardLoad
import com.selmevo.feature_main.StoryItemViewModel
import com.selmevo.feature_main.models.StoryPresentation
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentStoryItemBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.setTextOrHideEmpty

/**
 * One page of the stories pager: shows the story at its position, taps on the sides switch
 * stories, a swipe down closes them.
 */
class StoryItemFragment : Fragment(R.layout.fragment_story_item) {

    private val binding by viewBinding(FragmentStoryItemBinding::bind)

    /**
     * The position and guid reach the view model as Koin parameters, in that order.
     * requireArguments throws if the fragment was not created by newInstance.
     */
    private val viewModel: StoryItemViewModel by viewModel {
        parametersOf(
            requireArguments().getInt(STORY_POSITION),
            requireArguments().getString(STORY_GUID)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setOnTouchListener(object : StoryOnTouchListener(requireContext()) {
            override fun onTapLeftSideScreen() = viewModel.previousStory()
            override fun onTapRightSideScreen() = viewModel.nextStory()
            override fun onSwipeBottom() = viewModel.handleClose()
        })
        // Each emission rebinds the whole view, so the click listeners set in showStory always use
        // the latest story.
        collectWhenViewCreated(viewModel.storyFlow, ::showStory)
    }

    private fun showStory(story: StoryPresentation) = with(binding) {
        image.standardLoad(story.imageUrl)
        title.text = story.title
        subtitle.setTextOrHideEmpty(story.subtitle)
        description.setTextOrHideEmpty(story.description)
        promocode.setTextOrHideEmpty(story.promocode)
        // When the story has no promocode, the tap does nothing.
        promocode.setOnClickListener { story.promocode?.let(::copyPromocode) }
        openSectionButton.setOnClickListener { viewModel.openSection(story.guid) }
    }

    private fun copyPromocode(promocode: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The code serves both as the clip's label and as its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(promocode, promocode))
        viewModel.showPromoUpdateMessage(promocode)
    }

    companion object {
        private const val STORY_POSITION = "STORY_POSITION"
        private const val STORY_GUID = "STORY_GUID"

        /**
         * storyGuid may be null; it is stored as it is and passed on to the view model.
         */
        fun newInstance(position: Int, storyGuid: String?) = StoryItemFragment().apply {
            arguments = bundleOf(STORY_POSITION to position, STORY_GUID to storyGuid)
        }
    }
}
