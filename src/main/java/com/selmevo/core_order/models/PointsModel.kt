/*
 * Holds whether points are enabled, plus an order points count that may be null.
 */
package com.selmevo.core_order.models

data class PointsModel(val isEnabled: Boolean, val orderPoints: Int?)
