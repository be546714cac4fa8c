package com.drarilix.ozdigital.drarilix.presentation.ordercard

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Returns a LayoutInflater taken from the parent ViewGroup's context, callable as a (ViewGroup) ->
 * LayoutInflater function.
 */
object LoadingItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
