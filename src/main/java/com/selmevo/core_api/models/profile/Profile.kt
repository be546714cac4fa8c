/*
 * Holds one user's profile in a serializable class: contact details, addresses and sex, plus flags
 * for notifications, receipts and confirmation calls.
 */
package com.selmevo.core_api.models.profile

import com.selmevo.core_api.models.geo.AddressDetails
import kotlinx.serialization.Serializable

/**
 * The last four properties have defaults, so input that lacks token or the three account flags
 * still decodes them as null and false; every other property must be present.
 */
@Serializable
data class Profile(
    val userGuid: String,
    val name: String,
    val birthday: String?,
    val email: String,
    val phone: String,
    val addresses: List<AddressDetails>,
    val sex: Sex,
    val callForConfirm: Boolean,
    val isNotifyBySms: Boolean,
    val isSendCheckToMail: Boolean,
    val isSendConfirmedForMailing: Boolean,
    val token: String? = null,
    val isDeleted: Boolean = false,
    val isDisabled: Boolean = false,
    val isConfirmationCallEnabled: Boolean = false,
)
