package com.selmevo.core_api_yami.internal.remoteapi.events.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ProfileBonusResponse(
    @SerialName("user_guid")
    val userGuid: String? = null,
    val points: Int? = null
) {

    companion object {

        /**
         * Convert the current points (`ProfileBonusResponse`) to domain `Int` model.
         *
         * @receiver ProfileBonusResponse
         * @return Int
         */
        fun ProfileBonusResponse.toDomain(): Int = points ?: 0
    }
}
