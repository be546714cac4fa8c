/*
 * Shows a full-screen pager of stories with a row of progress indicators, all driven by
 * StoriesViewModel. The view model is built with the guid read from the arguments. onViewCreated
 * initializes it, then collects three flows: the story list rebuilds the pager adapter and
 * indicator grid and jumps to the guid's story, position updates refill the indicators, and page
 * selections scroll the pager. Touches on the root view and on the pager's inner RecyclerView
 * pause and resume the view model's timer, while page changes report the selected position back.
 * The status bar is made dark when the view is created and light again when it is destroyed.
 */
package com.drarilix.ozdigital.drarilix.presentation.stories

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selmevo.core.delegates.BundleExtractorDelegate
import com.selmevo.core.extensions.addBottomInsetAsMargin
import com.selmevo.core.extensions.addStatusBarInsetToTopMargin
import com.selmevo.core.extensions.collectWhenViewCreated
import com.selmevo.core.extensions.orientationMatchingSpacingDp
import com.selmevo.core.extensions.setDarkStatusBarAppearance
import com.selmevo.core.extensions.setLightStatusBarAppearance
import com.selmevo.core.extensions.withStringsArgs
import com.selmevo.core.ui.DecorationOrientation
import com.selmevo.core.ui.recycler.StandardListAdapter
import com.selmevo.feature_main.StoriesViewModel
import com.selmevo.feature_main.models.Story
import com.selmevo.feature_main.models.StoryPositionUpdate
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.databinding.FragmentStoriesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Use the [StoriesFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class StoriesFragment : Fragment(R.layout.fragment_stories) {

    // Reads the story guid from the fragment arguments; fails if the stored value is not a String
    private val currentStoryGuid: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(CURRENT_STORY_GUID)
        // Rejects a non-String value, so the cast below only ever sees a String or null; a missing
        // key yields null.
        if (value != null && value !is String) {
            throw ClassCastException("Property $CURRENT_STORY_GUID has different class type")
        }
        value as String?
    }

    private val binding by viewBinding(FragmentStoriesBinding::bind)

    /**
     * The guid is handed to the view model as a Koin parameter when the view model is first
     * created.
     */
    private val viewModel: StoriesViewModel by viewModel {
        parametersOf(currentStoryGuid)
    }

    /**
     * Lazy, so one adapter instance is kept across every storiesCountFlow emission, and
     * setupTabLayout reattaches it each time.
     */
    private val indicatorsAdapter: StandardListAdapter<StoryPositionUpdate> by lazy {
        StandardListAdapter(indicator())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDarkStatusBarAppearance()
        viewModel.initialize()
        binding.indicators.addStatusBarInsetToTopMargin()
        binding.root.addBottomInsetAsMargin()
        binding.closeButton.setOnClickListener {
            viewModel.handleClose()
        }
        binding.root.setOnTouchListener { _, event ->
            if (binding.root.performClick()) return@setOnTouchListener true
            // Pressing on the root pauses the timer and lifting the finger resumes it; after
            // performClick every path returns false, so these events are never consumed.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> viewModel.pauseTimer()
                MotionEvent.ACTION_UP -> viewModel.resumeTimer()
                else -> return@setOnTouchListener false
            }
            false
        }

        // Each emission replaces the pager adapter, so the page count follows the list size; for
        // example, five stories give five pages and five indicator columns.
        collectWhenViewCreated(viewModel.storiesCountFlow){ story ->
            binding.storiesPager.adapter = StoriesPagerAdapter(story.size, this, currentStoryGuid)
            setupTabLayout(story.size)
            setCurrentItemToViewPager(story)
        }

        collectWhenViewCreated(viewModel.currentPositionFlow) { storyUpdate ->
            indicatorsAdapter.setItems(storyUpdate)
        }

        // Scrolls with animation to whichever page the view model selects.
        collectWhenViewCreated(viewModel.storiesPagePositionSelectorFlow) { selectedPage ->
            binding.storiesPager.setCurrentItem(selectedPage, true)
        }

        setupTimer()
        setupViewPagerEvents(binding.storiesPager)
    }

    private fun setupViewPagerEvents(viewPager: ViewPager2) {
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; if that child
        // is something else, no touch listener is added.
        val view = viewPager.getChildAt(0)
        if (view is RecyclerView) {
            view.addOnItemTouchListener(object : PagerOnItemTouchListener(viewPager) {
                override fun onTimerPause() {
                    viewModel.pauseTimer()
                }

                override fun onTimerResume() {
                    viewModel.resumeTimer()
                }
            })
        }
    }

    override fun onDestroyView() {
        // Clears the RecyclerView's reference to the lazily held adapter, which outlives this
        // view.
        binding.indicators.adapter = null
        super.onDestroyView()
        setLightStatusBarAppearance()
    }

    private fun setupTabLayout(numberOfPages: Int) {
        val recyclerView = binding.indicators
        recyclerView.adapter = indicatorsAdapter
        // The span count equals the page count, so all indicators share one row; for example, 4
        // pages give four equal-width columns.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), numberOfPages, RecyclerView.VERTICAL, false)
        recyclerView.orientationMatchingSpacingDp(2, DecorationOrientation.HORIZONTAL)
    }

    private fun setupTimer() {
        binding.storiesPager.apply {
            stateListAnimator = null
            registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Fires for swipes and for setCurrentItem calls alike, keeping the view
                    // model's selected index in step with the pager.
                    viewModel.updateSelectedItem(position)
                }
            })
        }
    }

    private fun setCurrentItemToViewPager(storyList: List<Story>) {
        // indexOfFirst gives -1 when no story's guid matches, and in that case the pager keeps its
        // current page.
        val currentStoryIndex = storyList.indexOfFirst { it.guid == currentStoryGuid }
        if (currentStoryIndex > -1) {
            // Posted to run after a 10 ms delay, not immediately after the adapter swap; the
            // one-argument setCurrentItem animates the scroll.
            binding.storiesPager.postDelayed({
                binding.storiesPager.setCurrentItem(currentStoryIndex)
            }, 10)
        }
    }

    companion object {

        /**
         * Argument key written by newInstance and read by the currentStoryGuid delegate.
         */
        private const val CURRENT_STORY_GUID = "CURRENT_STORY_GUID"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment StoriesFragment.
         */
        fun newInstance(storyGuid: String) =
            StoriesFragment().apply { withStringsArgs(CURRENT_STORY_GUID to storyGuid) }
    }
}
