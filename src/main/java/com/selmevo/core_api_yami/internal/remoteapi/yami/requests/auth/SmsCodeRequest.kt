/*
 * Serializable pair of SMS code and phone, encoded under their own property names.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.auth

import kotlinx.serialization.Serializable

@Serializable
internal data class SmsCodeRequest(
    val code: String,
    val phone: String,
)
