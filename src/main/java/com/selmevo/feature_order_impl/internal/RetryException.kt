/*
 * Thrown when a payment check finds no final state yet.
 */
package com.selmevo.feature_order_impl.internal

class RetryException : Exception()
