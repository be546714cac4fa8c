/*
 * Models the results of validating profile input: idle, valid, a general error, or a rejection of
 * the name, email or birthday field that carries a reasonResId.
 */
package com.selmevo.feature_user.model.my_data

sealed class UserState {
    object Idle : UserState()
    object Valid : UserState()
    object Error : UserState()
    data class IncorrectUserNameState(
        val reasonResId: Int
    ) : UserState()
    data class IncorrectUserEmailState(
        val reasonResId: Int
    ) : UserState()
    data class IncorrectUserBirthdayState(
        val reasonResId: Int
    ) : UserState()
}
