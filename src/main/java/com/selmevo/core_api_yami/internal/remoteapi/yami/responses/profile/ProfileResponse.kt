package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.profile

import com.selmevo.core_api.models.profile.Profile
import com.selmevo.core_api.models.profile.Sex
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.AddressDetailsResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.toDomainDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal fun ProfileResponse.toDomain(): Profile = Profile(
    userGuid = userGuid,
    name = name ?: "",
    birthday = birthday ?: "",
    email = email ?: "",
    phone = phone ?: "",
    addresses = addresses?.toDomainDetails()
        ?.sortedByDescending { it.guid }
        .orEmpty(),
    sex = Sex.fromCode(sexCode ?: 0),
    callForConfirm = isConfirmationCallEnabled ?: false,
    isNotifyBySms = isNotifyBySms ?: false,
    isSendCheckToMail = isSendCheckToMail ?: false,
    isSendConfirmedForMailing = isSendConfirmedForMailing ?: false,
    token = token,
)

/**
 * user_guid has no default, so a payload without it fails to deserialize, while every other field
 * falls back to null.
 */
@Serializable
internal data class ProfileResponse(
    @SerialName("user_guid")
    val userGuid: String,
    val name: String? = null,
    val email: String? = null,
    val birthday: String? = null,
    @SerialName("call_for_confirm")
    val isConfirmationCallEnabled: Boolean? = null,
    val phone: String? = null,
    val addresses: List<AddressDetailsResponse>? = null,
    @SerialName("sex")
    val sexCode: Int? = null,
    @SerialName("notify_by_sms")
    val isNotifyBySms: Boolean? = null,
    @SerialName("send_check_to_mail")
    val isSendCheckToMail: Boolean? = null,
    @SerialName("confirmed_for_mailing")
    val isSendConfirmedForMailing: Boolean? = null,
    val token: String? = null,
)
