/*
 * Gives the socials footer delegate a LayoutInflater from the parent ViewGroup's context.
 */
package com.selmevo.feature_user_impl.profile.presentation

import android.view.LayoutInflater
import android.view.ViewGroup

object SocialsInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater =
        LayoutInflater.from(viewGroup.context)
}
