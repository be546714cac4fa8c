/*
 * Supplies one StoryItemFragment per page for the stories pager, passing each the page position
 * and the same story guid.
 */
package com.drarilix.ozdigital.drarilix.presentation.stories

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class StoriesPagerAdapter(
    private val count: Int,
    fragment: Fragment,
    private val storyGuid: String? = null
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment {
        return StoryItemFragment.newInstance(position, storyGuid)
    }
}
