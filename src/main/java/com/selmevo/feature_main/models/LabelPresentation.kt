/*
 * Holds a label's image URL as a single immutable value.
 */
package com.selmevo.feature_main.models

data class LabelPresentation(
    val imageUrl: String,
)
