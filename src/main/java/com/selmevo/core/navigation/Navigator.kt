package com.selmevo.core.navigation

/**
 * Declares going back one screen, or back to a screen identified by key.
 */
interface Navigator {
    fun back()
    fun backTo(screenKey: String)
}
