/*
 * Runs under Robolectric with a plain Application, so the app's own startup does not run. Two
 * delegates each claim one Row subtype. The adapter is checked for distinct view types and for
 * binding through the matching delegate. Assigning a new list is diffed off the main thread. The
 * test polls while idling the main looper until the result lands, then reads the change events.
 */
package com.selmevo.core.ui.recycler

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandardListAdapterTest {

    sealed class Row : BaseListDiffer<Row>() {
        data class Item(val id: Int, val title: String) : Row() {
            /**
             * Same id means same item, so a changed title is reported as a change rather than a
             * new item.
             */
            override fun areItemsTheSame(other: Row) = other is Item && other.id == id
        }

        object Loading : Row() {
            override fun areItemsTheSame(other: Row) = other is Loading
        }
    }

    private class Delegate(private val type: Class<out Row>) : AdapterDelegate<List<Row>>() {
        override fun isForViewType(items: List<Row>, position: Int) = type.isInstance(items[position])

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(items: List<Row>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
            (holder.itemView as TextView).text = (items[position] as? Row.Item)?.title ?: "loading"
        }
    }

    @Test
    fun delegatesShowTheirOwnRowsAndANewListIsDiffedByTheItemsChecks() {
        val adapter = StandardListAdapter(Delegate(Row.Loading::class.java), Delegate(Row.Item::class.java))
        adapter.setItems(listOf(Row.Loading, Row.Item(1, "a")))
        assertEquals(2, adapter.itemCount)
        // Each subtype gets its own view type from its own delegate.
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1))

        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(1))
        adapter.bindViewHolder(holder, 1)
        assertEquals("a", (holder.itemView as TextView).text.toString())

        val changes = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                changes += "changed $positionStart"
            }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                changes += "inserted $positionStart"
            }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                changes += "removed $positionStart"
            }
        })
        val newList = listOf(Row.Item(1, "b"))
        adapter.items = newList
        // Up to five seconds for the diff; idling the main looper lets its posted result update
        // items.
        val deadline = System.currentTimeMillis() + 5_000
        while (adapter.items != newList && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(newList, adapter.items)
        // The same item with a new title is changed in place, not removed and inserted again.
        assertEquals(listOf("changed", "removed"), changes.map { it.substringBefore(' ') }.sorted())
    }
}
