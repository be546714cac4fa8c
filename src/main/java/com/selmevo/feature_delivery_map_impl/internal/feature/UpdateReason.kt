/*
 * Tells whether an update comes from initialization or another cause.
 */
package com.selmevo.feature_delivery_map_impl.internal.feature

internal enum class UpdateReason {
  INITIALIZE,
  ANOTHER
}
