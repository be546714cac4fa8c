/*
 * Holds sign-up phone input, and isFullyFilled is checked before the number's validity.
 */
package com.selmevo.feature_user_impl.entities

data class SignUpData(
	val phone: String,
	val isFullyFilled: Boolean
)
