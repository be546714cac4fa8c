/*
 * Lets a list item compare its identity and its contents with another item.
 */
package com.selmevo.core.ui.recycler

interface ListDiffer<T> {
    fun areItemsTheSame(other: T): Boolean
    fun areContentsTheSame(other: T): Boolean
}
