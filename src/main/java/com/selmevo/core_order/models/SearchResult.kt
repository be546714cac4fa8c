/*
 * Holds matched product guids; suggestionQuery defaults to null, categoriesGuids to an empty list.
 */
package com.selmevo.core_order.models

data class SearchResult(
    val productGuids: List<String>,
    val suggestionQuery: String? = null,
    val categoriesGuids: List<String> = emptyList()
)
