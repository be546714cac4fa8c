package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.profile

import com.selmevo.core_api.models.profile.Profile
import com.selmevo.core_api.models.profile.Sex
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.toDomainDetails

/**
 * Absent text fields become empty strings and absent flags become false. A missing sex code is
 * passed as 0. Addresses are ordered by guid, highest first.
 */
internal fun ProfileResponse.toDomain(): Profile = Profile(
    userGuid = userGuid,
    name = name ?: "",
    birthday = birthday ?: "",
    email = email ?: "",
    phoneNumber = phone ?: "",
    addresses = addresses?.toDomainDetails()
        ?.sortedByDescending { it.guid }
        .orEmpty(),
    sex = Sex.fromCode(sexCode ?: 0),
    confirmationCallEnabled = isConfirmationCallEnabled ?: false,
    isNotifyBySms = isNotifyBySms ?: false,
    isSendCheckToMail = isSendCheckToMail ?: false,
    isSendConfirmedForMailing = isSendConfirmedForMailing ?: false,
    token = token,
)
