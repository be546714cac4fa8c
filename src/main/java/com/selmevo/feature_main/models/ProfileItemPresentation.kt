/*
 * Sealed set of profile screen rows for the list differ, plus a helper that builds placeholder
 * lists. Identity rules differ by subtype: Title and AuthGroup match only when all fields are
 * equal, and AuthButton, Policy and Socials match on type alone. The singleton objects match only
 * themselves.
 */
package com.selmevo.feature_main.models

import android.graphics.drawable.Drawable

import com.selmevo.core.ui.recycler.BaseListDiffer

sealed class ProfileItemPresentation : BaseListDiffer<ProfileItemPresentation>() {
    object Loading : ProfileItemPresentation() {
        /**
         * Loading is a single object, so every placeholder row matches every other one.
         */
        override fun areItemsTheSame(other: ProfileItemPresentation): Boolean = Loading == other
    }

    data class Title(val title: String, val phone: String) : ProfileItemPresentation() {
        /**
         * Uses data-class equality, so a changed title or phone makes this a different item rather
         * than an updated one.
         */
        override fun areItemsTheSame(other: ProfileItemPresentation): Boolean =
            other is Title && this == other
    }

    data class AuthGroup(val points: Int) : ProfileItemPresentation() {
        /**
         * A new points value, such as 10 to 15, yields a new item, not a changed one.
         */
        override fun areItemsTheSame(other: ProfileItemPresentation): Boolean =
            other is AuthGroup && this == other
    }

    object UnAuthGroup : ProfileItemPresentation() {
        override fun areItemsTheSame(other: ProfileItemPresentation): Boolean =
            other is UnAuthGroup && this == other
    }


    object AuthButton : ProfileItemPresentation() {
        override fun areItemsTheSame(other: ProfileItemPresentation): Boolean =
            other is AuthButton
    }


    object Policy : ProfileItemPresentation() {
        override fun areItemsTheSame(other: ProfileItemPresentation): Boolean =
            other is Policy
    }





    /**
     * Subtypes share this override, so each object, such as Agreement, matches only itself.
     */
    sealed class ProfileActionItem : ProfileItemPresentation() {

        override fun areItemsTheSame(other: ProfileItemPresentation): Boolean =
            this == other

        object Agreement : ProfileActionItem()
    }


    /**
     * Matched by type alone, so image and appName changes keep the same item.
     */
    data class Socials(val image: Drawable?, val appName: String) : ProfileItemPresentation() {
        override fun areItemsTheSame(other: ProfileItemPresentation): Boolean =
            other is Socials
    }

    companion object {
        /**
         * The list is presized to amount, so amount 3 gives three references to the one Loading
         * object. Amount 0 gives an empty list, and a negative amount makes the ArrayList
         * constructor throw.
         */
        fun loadingItems(amount: Int): List<Loading> = ArrayList<Loading>(amount).apply {
            repeat(amount) { add(Loading) }
        }

    }
}
