/*
 * Models toppings-list rows as a sealed hierarchy of modifier and topping entries, each matched by
 * guid only within its own subtype.
 */
package com.selmevo.feature_main.models

import com.selmevo.core.ui.recycler.BaseListDiffer

sealed class ToppingsPresentation : BaseListDiffer<ToppingsPresentation>() {
    data class Modifier(val guid: String) : ToppingsPresentation(){
        companion object {}

        override fun areItemsTheSame(other: ToppingsPresentation): Boolean =
            other is Modifier && other.guid == guid
    }
    data class Topping(
        val guid: String,
        val title: String,
        val image: String?,
        val measureValue: String?,
        val measureUnit: String?,
        val price: String?,
        val isSelected: Boolean
    ) : ToppingsPresentation(){
        /**
         * Identity rests on guid alone, so a change in isSelected or price still counts as the
         * same item.
         */
        override fun areItemsTheSame(other: ToppingsPresentation): Boolean =
            other is Topping && other.guid == guid
    }
}
