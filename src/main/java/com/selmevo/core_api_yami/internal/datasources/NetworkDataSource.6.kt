package com.selmevo.core_api_yami.internal.datasources

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.messages.AddressInfoMessage
import com.selmevo.core_api.models.messages.EmergencyMessage
import com.selmevo.core_api.models.profile.Profile
import com.selmevo.core_api_yami.internal.remoteapi.yami.YamiApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.auth.SmsCodeRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.notification.NotificationTokenRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.profile.toRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.messages.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.profile.toDomain

// Remote calls for login, profile, notification token and messages.
// Each call is wrapped by the apiResult helper, which turns the API
// response into a Result.
class NetworkDataSource(
    private val api: YamiApi
) {

    /**
     * The code and phone go to SmsCodeRequest by position, so swapping the arguments here would
     * swap them in the request. The profile returned comes from the server's reply.
     */
    suspend fun checkSmsCode(
        code: String,
        phone: String
    ): Result<Profile> =
        apiResult { api.postSmsCode(SmsCodeRequest(code, phone)) }
            .map { it.toDomain() }

    suspend fun postLogout(): Result<Unit> =
        apiResult { api.postLogout() }



    /**
     * Callers get back the profile built from the server's response, not the one passed in.
     */
    suspend fun updateProfile(profile: Profile): Result<Profile> =
        apiResult { api.updateProfile(profile.toRequest()) }
            .map { it.toDomain() }

    suspend fun getProfile(): Result<Profile> =
        apiResult { api.getProfile() }
            .map { it.toDomain() }

    /**
     * The result carries no data; callers learn only success or failure.
     */
    suspend fun deleteProfile(): Result<Unit> =
        apiResult { api.deleteProfile() }



    suspend fun sendNotificationToken(
        token: String
    ): Result<Unit> =
        apiResult { api.sendNotificationToken(NotificationTokenRequest(token)) }

    suspend fun getInfoMessage(
        cityGuid : String
    ): Result<List<AddressInfoMessage>> =
        apiResult { api.getMessageInfo(
            cityGuid
        ) }
            .map { it.toDomain() }

    /**
     * Unlike getInfoMessage, this maps to a single message, not a list.
     */
    suspend fun getEmergencyMessage(
        cityGuid : String
    ): Result<EmergencyMessage> =
        apiResult { api.getMessageEmergency(
            cityGuid
        ) }
            .map { it.toDomain() }
}
