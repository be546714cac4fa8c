/*
 * Holds a bank's name, schema and package name as plain strings.
 */
package com.selmevo.feature_sbp_payment_impl.internal

data class AppInfoSBP(
	val bankName: String,
	val schema: String,
	val packageName: String,
)
