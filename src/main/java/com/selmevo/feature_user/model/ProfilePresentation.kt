/*
 * Profile screen state: loading, a loaded profile with name, email and birthday text, or error.
 */
package com.selmevo.feature_user.model

sealed class ProfilePresentation {

    object Loading : ProfilePresentation()

    data class Profile(
        val userName: String,
        val email: String,
        val birthday: String
    ) : ProfilePresentation()

    object Error : ProfilePresentation()
}
