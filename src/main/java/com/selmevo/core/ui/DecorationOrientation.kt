/*
 * Axis along which a decoration places its spacing.
 */
package com.selmevo.core.ui

enum class DecorationOrientation { HORIZONTAL, VERTICAL }
