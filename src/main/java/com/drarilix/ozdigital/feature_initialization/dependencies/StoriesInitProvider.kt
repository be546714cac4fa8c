package com.drarilix.ozdigital.feature_initialization.dependencies

/**
 * Lets startup refresh stories through one suspend call.
 */
interface StoriesInitProvider {

    suspend fun refreshStories()
}
