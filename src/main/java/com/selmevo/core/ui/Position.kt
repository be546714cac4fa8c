package com.selmevo.core.ui

/**
 * Classifies an item as first, last or in between.
 */
internal enum class Position { FIRST, LAST, MIDDLE }
