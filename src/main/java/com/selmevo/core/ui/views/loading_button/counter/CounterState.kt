/*
 * Holds a counter's display text and whether it can go down or up.
 */
package com.selmevo.core.ui.views.loading_button.counter

data class CounterState(val text: String, val canDecrement: Boolean, val canIncrement: Boolean)
