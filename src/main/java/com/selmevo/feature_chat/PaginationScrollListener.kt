package com.selmevo.feature_chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Older messages sit above the newest, so the next page is asked for when the first row is in
 * view and the list is not being scrolled down; never while a page is loading or before the list
 * has first been scrolled to its end.
 */
internal abstract class PaginationScrollListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0 && !isLoading() && !isInitialLaunch() &&
            layoutManager.findFirstVisibleItemPosition() == 0
        ) {
            loadMoreItems()
        }
    }

    abstract fun loadMoreItems()

    abstract fun isLoading(): Boolean

    abstract fun isInitialLaunch(): Boolean
}
