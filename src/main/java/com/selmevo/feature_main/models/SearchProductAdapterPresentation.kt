/*
 * Models every row a search results list can show as one sealed hierarchy, so that a single
 * adapter can diff products, categories, recommendations, suggestions, error and loading
 * placeholders, and section titles together. Each variant overrides areItemsTheSame from
 * BaseListDiffer to decide when two rows are the same item. Data rows match by guid or query.
 * Placeholders and titles match by type alone.
 */
package com.selmevo.feature_main.models

import com.selmevo.core.extensions.isListEqual
import com.selmevo.core.ui.recycler.BaseListDiffer

sealed class SearchProductAdapterPresentation : BaseListDiffer<SearchProductAdapterPresentation>() {
    data class Product(
        val productGuid: String,
        val title: String,
        val imageUrl: String?,
        val cartAmount: Int?,
        val price: String,
        val isAvailable: Boolean,
        val labels: List<LabelPresentation>?
    ) : SearchProductAdapterPresentation() {
        override fun areItemsTheSame(other: SearchProductAdapterPresentation): Boolean =
            other is Product && other.productGuid == productGuid
    }

    data class Category(
        val categoryGuid: String,
        val title: String,
        val imageUrl: String?
    ) : SearchProductAdapterPresentation() {
        override fun areItemsTheSame(other: SearchProductAdapterPresentation): Boolean =
            other is Category && other.categoryGuid == categoryGuid
    }

    data class Recommendation(
        val productGuid: String,
        val title: String,
        val price: String?,
        val imageUrl: String?
    ) : SearchProductAdapterPresentation() {
        /**
         * Delegates to the custom equals below, so rows with the same productGuid match even when
         * their other fields differ.
         */
        override fun areItemsTheSame(other: SearchProductAdapterPresentation): Boolean =
            this == other

        /**
         * Writing equals by hand stops the data class from generating its own, so title, price and
         * imageUrl are ignored here. For example, two rows with guid "a" and prices "10" and "12"
         * compare equal.
         */
        override fun equals(other: Any?): Boolean =
            other is Recommendation && other.productGuid == productGuid

        /**
         * Hashes only productGuid, which keeps the hash consistent with the guid-only equals.
         */
        override fun hashCode(): Int = productGuid.hashCode()
    }

    data class SearchSuggestion(
        val searchQuery: String,
        val suggestion: String?
    ) : SearchProductAdapterPresentation() {
        override fun areItemsTheSame(other: SearchProductAdapterPresentation): Boolean =
            other is SearchSuggestion && other.searchQuery == searchQuery
    }

    /**
     * Matching by type alone means two server error rows are the same item, whatever throwable
     * each carries.
     */
    data class ErrorServerItem(val throwable: Throwable?) : SearchProductAdapterPresentation() {
        override fun areItemsTheSame(other: SearchProductAdapterPresentation): Boolean =
            other is ErrorServerItem
    }

    data class ErrorNetworkItem(val throwable: Throwable?) : SearchProductAdapterPresentation() {
        override fun areItemsTheSame(other: SearchProductAdapterPresentation): Boolean =
            other is ErrorNetworkItem
    }

    /**
     * Each of these singletons matches only another instance of its own type.
     */
    object Loading : SearchProductAdapterPresentation() {
        override fun areItemsTheSame(other: SearchProductAdapterPresentation): Boolean {
            return other is Loading
        }
    }

    object MenuTitle : SearchProductAdapterPresentation() {
        override fun areItemsTheSame(other: SearchProductAdapterPresentation): Boolean {
            return other is MenuTitle
        }
    }

    object ProductsTitle : SearchProductAdapterPresentation() {
        override fun areItemsTheSame(other: SearchProductAdapterPresentation): Boolean {
            return other is ProductsTitle
        }
    }

    data class Recommendations(val recommendationsList: List<Recommendation>)
        : SearchProductAdapterPresentation() {
        /**
         * The carousel counts as the same item only when isListEqual holds for the old and new
         * lists.
         */
        override fun areItemsTheSame(other: SearchProductAdapterPresentation): Boolean =
            other is Recommendations && other.recommendationsList.isListEqual(recommendationsList)
    }
}
