package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.profile

import kotlinx.serialization.Serializable

/**
 * Request payload for the profile API.
 *
 * @property name User's full name
 * @property email User's email address
 * @property birthday Optional birthday
 */
@Serializable
internal data class ProfileRequest(
    val name: String,
    val email: String,
    val birthday: String?,
)
