/*
 * Validates a sign-up phone number by throwing AuthException.PhoneException with a string resource
 * id instead of returning a result.
 */
package com.selmevo.feature_user_impl.domain

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.selmevo.feature_user_impl.R
import com.selmevo.feature_user_impl.entities.SignUpData
import com.selmevo.feature_user_impl.exceptions.AuthException

class SignUpUseCase {

	fun checkPhoneNumber(data: SignUpData) {
		val validPhoneNumber = isValidPhoneNumber(data.phone)
		when {
			// Incompleteness is reported before validity, so a partial number yields
			// error_empty_phone.
			!data.isFullyFilled -> throw AuthException.PhoneException(R.string.error_empty_phone)
			!validPhoneNumber -> throw AuthException.PhoneException(R.string.error_incorrect_phone)
		}
	}

	fun isValidPhoneNumber(phone: String): Boolean {
		try {
			val phoneUtil = PhoneNumberUtil.getInstance()
			// The same string is parsed with RU and with KZ as the default region and passes if
			// either parse is valid. Any NumberParseException returns false.
			val russianPhone = phoneUtil.parse(phone, "RU")
			val kazakhstantPhone = phoneUtil.parse(phone, "KZ")
			return phoneUtil.isValidNumber(russianPhone) || phoneUtil.isValidNumber(kazakhstantPhone)
		} catch (e: NumberParseException) {
			//ignore
		}
		return false
	}
}
