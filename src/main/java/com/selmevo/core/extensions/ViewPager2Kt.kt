/*
 * Makes paging need a longer drag by multiplying the touch slop of the pager's private
 * RecyclerView through reflection. Any failure is swallowed, leaving the slop as it was.
 */
package com.selmevo.core.extensions

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.lang.reflect.Field

fun ViewPager2.setPagerSensitivity(touchSlopMultiplier: Int) {
    try {
        val recyclerView: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerView.isAccessible = true

        val recycler: RecyclerView = recyclerView.get(this@setPagerSensitivity) as RecyclerView
        val touchSlop: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlop.isAccessible = true

        val slop: Int = touchSlop.get(recycler) as Int
        // A slop of 8 with multiplier 3 becomes 24, and a second call multiplies the already
        // changed value.
        touchSlop.set(recycler, slop * touchSlopMultiplier)
    } catch (e: Exception) {
        // reflection failures are ignored
    }
}
