/*
 * Holds "My data" form input, where isChanged gates the short-name check.
 */
package com.selmevo.feature_user_impl.entities

data class MyData(
        val userName: String,
        val email: String,
        val birthday: String,
        val isChanged: Boolean
)
