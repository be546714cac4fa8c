/*
 * Gives the auth button delegate a LayoutInflater built from the parent ViewGroup's context.
 */
package com.selmevo.feature_user_impl.profile.presentation

import android.view.LayoutInflater
import android.view.ViewGroup

object AuthButtonInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater =
        LayoutInflater.from(viewGroup.context)
}
