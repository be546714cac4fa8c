/*
 * Plain JUnit checks of the DataState helpers. They cover reading a state's data, mapping it on
 * one state or across a flow, and launching several blocks. Each expectation fixes which states
 * carry data and which pass through unchanged.
 */
package com.selmevo.core.extensions

import com.selmevo.core.data.DataState
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Collections

class DataStateHelpersTest {

    @Test
    fun existingDataIsTheDataOrTheKeptOldData() {
        assertEquals(1, DataState.Success(1).existingDataOrNull())
        assertEquals(2, DataState.Loading(2).existingDataOrNull())
        assertEquals(3, DataState.Error(IllegalStateException(), 3).existingDataOrNull())
        assertNull(DataState.Loading<Int>().existingDataOrNull())
        assertNull(DataState.Initial.existingDataOrNull())
        assertNull(DataState.Empty.existingDataOrNull())
        // The top-level function form gives the same answer.
        assertEquals(4, existingDataOrNull(DataState.Success(4)))
    }

    @Test
    fun mapTransformsTheDataAndKeepsTheState() {
        val error = IllegalStateException()
        assertEquals(DataState.Success("2"), DataState.Success(2).map { it.toString() })
        assertEquals(DataState.Loading("2"), DataState.Loading(2).map { it.toString() })
        assertEquals(DataState.Error(error, "2"), DataState.Error(error, 2).map { it.toString() })
        // A Loading without data stays empty, and the lambda never runs.
        assertEquals(DataState.Loading<String>(), DataState.Loading<Int>().map { it.toString() })
        assertEquals(DataState.Initial, DataState.Initial.map { it.toString() })
        assertEquals(DataState.Empty, DataState.Empty.map { it.toString() })
    }

    @Test
    fun mapDataMapsEveryStateOfTheFlow() = runBlocking {
        val states = flowOf(DataState.Loading(), DataState.Success(listOf(1, 2, 3)))
            .mapData { list -> list.filter { it > 1 } }
            .toList()
        assertEquals(listOf(DataState.Loading(), DataState.Success(listOf(2, 3))), states)
    }

    @Test
    fun launchAllRunsEveryBlockInBothForms() = runBlocking {
        // The list is synchronized because the launched blocks may add to it from other threads.
        val done = Collections.synchronizedList(mutableListOf<Int>())
        launchAll({ done += 1 }, { done += 2 }).forEach { it.join() }
        launchAll(this, { done += 3 }).forEach { it.join() }
        // Sorted, because the blocks may finish in any order.
        assertEquals(listOf(1, 2, 3), done.sorted())
    }
}
