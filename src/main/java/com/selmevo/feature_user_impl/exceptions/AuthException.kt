/*
 * Sealed authentication error hierarchy whose single phone case carries an integer resId.
 */
package com.selmevo.feature_user_impl.exceptions

sealed class AuthException : Throwable() {
    data class PhoneException(val resId: Int) : AuthException()
}
