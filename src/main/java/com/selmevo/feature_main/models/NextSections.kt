/*
 * Holds a section's guid and title together with two integer fields, loading and state.
 */
package com.selmevo.feature_main.models

data class NextSections(
    val loading: Int,
    val title: String,
    val guid: String,
    val state: Int
)
