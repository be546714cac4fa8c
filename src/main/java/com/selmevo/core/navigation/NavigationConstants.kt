/*
 * Holds one shared key string for passing results through navigation.
 */
package com.selmevo.core.navigation

object NavigationConstants {
    const val CODE_RESULT_KEY = "CODE_RESULT_KEY"
}
