/*
 * Maps integer codes to address states and says whether each state counts as valid.
 */
package com.selmevo.core_api.models.geo

enum class AddressState(val code: Int) {
	UNKNOWN(code = 0),
	VALID(code = 1),
	OUT_OF_ZONE(code = 2),
	OPEN_SOON(code = 3),
	INVALID(code = 4),
	INVALID_DELIVERY_TIME(code = 5),
	NO_RESPONSE_PROVIDER(code = 6);
	
	companion object {
		fun fromCode(code: Int): AddressState {
			// Any code with no matching entry, such as 9, yields UNKNOWN instead of failing.
			return entries.find { it.code == code } ?: UNKNOWN
		}
		
		fun AddressState.isValid(): Boolean {
			return when (this) {
				UNKNOWN -> false
				OUT_OF_ZONE -> false
				INVALID -> false
				else -> true
			}
		}
	}
}
