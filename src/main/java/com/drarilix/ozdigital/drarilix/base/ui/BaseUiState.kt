/*
 * Re-declares equals and hashCode as abstract members of every UI-state type.
 */
package com.drarilix.ozdigital.drarilix.base.ui

interface BaseUiState {
    override fun equals(other: Any?): Boolean

    override fun hashCode(): Int
}
