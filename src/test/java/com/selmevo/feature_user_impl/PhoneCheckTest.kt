/*
 * Tests SignUpUseCase's phone checks directly. isValidPhoneNumber answers yes or no.
 * checkPhoneNumber reports through errorOf, which turns its outcome into the string resource of
 * the PhoneException it throws.
 */
package com.selmevo.feature_user_impl

import com.selmevo.feature_user_impl.domain.SignUpUseCase
import com.selmevo.feature_user_impl.entities.SignUpData
import com.selmevo.feature_user_impl.exceptions.AuthException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The phone check that gates the SMS code request on the login screen. */
class PhoneCheckTest {

    private val signUp = SignUpUseCase()

    /**
     * Returns null when the check passes. Exceptions other than PhoneException propagate and fail
     * the test.
     */
    private fun errorOf(data: SignUpData): Int? =
        try {
            signUp.checkPhoneNumber(data)
            null
        } catch (e: AuthException.PhoneException) {
            e.resId
        }

    @Test
    fun russianAndKazakhNumbersPassAndOthersFail() {
        assertTrue(signUp.isValidPhoneNumber("+7 (912) 345-67-89"))
        assertTrue(signUp.isValidPhoneNumber("+7 (701) 234-56-78"))
        assertFalse(signUp.isValidPhoneNumber("+7 (000) 000-00-00"))
        assertFalse(signUp.isValidPhoneNumber("not a phone"))
    }

    @Test
    fun anIncompleteEntryReportsEmptyBeforeIncorrect() {
        assertEquals(null, errorOf(SignUpData("+7 (912) 345-67-89", isFullyFilled = true)))
        // A partly typed number that is not fully filled gives the empty-phone error. A complete
        // but invalid number gives the incorrect-phone error.
        assertEquals(R.string.error_empty_phone, errorOf(SignUpData("+7 (000", isFullyFilled = false)))
        assertEquals(R.string.error_incorrect_phone, errorOf(SignUpData("+7 (000) 000-00-00", isFullyFilled = true)))
    }
}
