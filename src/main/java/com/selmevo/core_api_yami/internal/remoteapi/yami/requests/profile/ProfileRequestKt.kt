@file:JvmName("ProfileRequestKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.profile

import com.selmevo.core_api.models.profile.Profile

/**
 * Extension function to convert domain [Profile] to API [ProfileRequest].
 *
 * @return ProfileRequest suitable for API submission
 */
internal fun Profile.toRequest() =
    ProfileRequest(
        name = name,
        email = email,
        birthday = birthday,
    )
