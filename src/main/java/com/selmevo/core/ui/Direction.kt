/*
 * Names the four sides of an item's offset rect.
 */
package com.selmevo.core.ui

enum class Direction { TOP, BOTTOM, LEFT, RIGHT }
