/*
 * Base for list items that compare contents with equals and can be joined into lists with plus.
 */
package com.selmevo.core.ui.recycler

abstract class BaseListDiffer<T>: ListDiffer<T> {
    override fun areContentsTheSame(other: T): Boolean = this == other
    operator fun plus(items: List<T>): List<T> {
        return listOf(this) as List<T> + items
    }

    operator fun plus(item: T): List<T> {
        return listOf(this) as List<T> + item
    }
}
