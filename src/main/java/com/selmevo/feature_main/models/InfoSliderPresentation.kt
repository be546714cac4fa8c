/*
 * Models the items an info slider can show: one loading placeholder, orders and stories, all under
 * one sealed type so a single list can mix them. Each subtype overrides areItemsTheSame to decide
 * when two entries are the same item.
 */
package com.selmevo.feature_main.models

import com.selmevo.core.ui.recycler.BaseListDiffer
import com.selmevo.core_order.OrderStatus

import kotlinx.datetime.LocalDateTime

sealed class InfoSliderPresentation : BaseListDiffer<InfoSliderPresentation>() {

    object Loading : InfoSliderPresentation() {
        override fun areItemsTheSame(other: InfoSliderPresentation) = other is Loading
    }

    data class Order(
        val guid: String,
        val number: String,
        val creationDate: LocalDateTime?,
        val deliveryDate: LocalDateTime?,
        val waitingDate: LocalDateTime?,
        val orderStatus: OrderStatus,
        val isPickUp: Boolean,
    ) : InfoSliderPresentation() {
        /**
         * Two orders count as the same item whenever their guids match, even if status, dates or
         * pickup flag differ.
         */
        override fun areItemsTheSame(other: InfoSliderPresentation): Boolean = other is Order && guid == other.guid
    }

    data class Story(
        val guid: String,
        val title: String,
        val imageUrl: String,
    ) : InfoSliderPresentation() {
        override fun areItemsTheSame(other: InfoSliderPresentation): Boolean = other is Story && other.guid == guid
    }

}
