/*
 * Defines the rows of a cart list as one sealed hierarchy, each giving a fixed sort value to the
 * base constructor and its own areItemsTheSame rule. Singleton objects (headers, buttons, error
 * and loading states) count as the same item as any instance of their own type. Data classes with
 * content, such as Settings or Summary, also match on type alone and ignore their fields. Only
 * Product and StopListProduct compare a key.
 */
package com.selmevo.feature_main.models

import com.selmevo.core.ui.recycler.BaseListDiffer
import com.selmevo.core.ui.views.loading_button.counter.CounterState

/**
 * Several rows share a sort value: StopListHeader, NetworkError, ServerError and Loading all pass
 * 0, so sort alone does not tell them apart.
 */
sealed class CartAdapterPresentation(val sort: Int) :
    BaseListDiffer<CartAdapterPresentation>() {

    /**
     * Product has sort 5, between InfoMessage's 4 and SushiSettings' 6; price may be null while
     * title is required.
     */
    data class Product(
        val cartId: Long,
        val guid: String,
        val title: String,
        val price: String?,
        val imageUrl: String?,
        val count: Int,
        val toppingsString: String?,
    ) : CartAdapterPresentation(5) {
        /**
         * Identity is the cartId, so two entries with the same guid but a different cartId or
         * toppings count as different items.
         */
        override fun areItemsTheSame(other: CartAdapterPresentation): Boolean =
            other is Product && this.cartId == other.cartId
    }

    /**
     * StopListProduct has no price or count, and toppingTittle defaults to null when not given.
     */
    data class StopListProduct(
        val cartId: Long,
        val guid: String,
        val title: String,
        val imageUrl: String?,
        val toppingTittle: String? = null,
    ) : CartAdapterPresentation(1) {
        /**
         * Identity is the guid alone, but a Product and a StopListProduct with one guid
         * never match each other.
         */
        override fun areItemsTheSame(other: CartAdapterPresentation): Boolean =
            other is StopListProduct && this.guid == other.guid
    }

    object StopListHeader : CartAdapterPresentation(0) {
        override fun areItemsTheSame(other: CartAdapterPresentation): Boolean =
            other is StopListHeader
    }

    object StopListRemoveButton : CartAdapterPresentation(2) {
        override fun areItemsTheSame(other: CartAdapterPresentation): Boolean =
            other is StopListRemoveButton
    }

    /**
     * Any two Settings count as the same item whatever their values, so a change in cutleryCount
     * keeps the same identity.
     */
    data class Settings(
        val sushiOptionEnabled: Boolean,
        val cutleryCount: Int,
    ) : CartAdapterPresentation(7) {
        override fun areItemsTheSame(other: CartAdapterPresentation): Boolean =
            other is Settings
    }

    /**
     * SushiSettings identity ignores all four counters and the isSummarySetting flag.
     */
    data class SushiSettings(
        val gingerCount: CounterState,
        val wasabiCount: CounterState,
        val sauceCount: CounterState,
        val setCount: CounterState,
        val isSummarySetting: Boolean

    ) : CartAdapterPresentation(6) {
        override fun areItemsTheSame(other: CartAdapterPresentation): Boolean =
            other is SushiSettings
    }

    /**
     * isDiscountActive is declared in the body, so data-class equals leaves it out, but it is
     * derived from constructor fields; for example, priceWithoutDiscount set with discountName
     * null gives false.
     */
    data class Summary(
        val summaryPrice: String,
        val priceWithoutDiscount: String? = null,
        val discountName: String? = null,
        val discountValue: String? = null,
    ) : CartAdapterPresentation(8) {
        // A discount is shown only when all of its parts are present
        val isDiscountActive = this.priceWithoutDiscount != null
                && this.discountName != null
                && this.discountValue != null

        override fun areItemsTheSame(other: CartAdapterPresentation): Boolean =
            other is Summary
    }

    data class InfoMessage(
        val title: String? = null,
        val content: String? = null,
    ) : CartAdapterPresentation(4) {
        override fun areItemsTheSame(other: CartAdapterPresentation): Boolean =
            other is InfoMessage
    }

    /**
     * NetworkError, ServerError and Loading each pass sort 0 and match only their own type.
     */
    object NetworkError : CartAdapterPresentation(0) {
        override fun areItemsTheSame(other: CartAdapterPresentation): Boolean =
            other is NetworkError
    }

    object ServerError : CartAdapterPresentation(0) {
        override fun areItemsTheSame(other: CartAdapterPresentation): Boolean =
            other is ServerError
    }

    object Loading : CartAdapterPresentation(0) {
        override fun areItemsTheSame(other: CartAdapterPresentation): Boolean =
            other is Loading
    }
}
