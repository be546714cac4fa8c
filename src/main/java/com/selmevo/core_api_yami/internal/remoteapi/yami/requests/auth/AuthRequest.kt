/*
 * Serializable body for a phone-number authentication request to the remote API.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must supply phone and recaptchaResponseV2; consent_status defaults to 0 and
 * recaptcha_response to a fixed literal.
 */
@Serializable
internal data class AuthRequest(
    val phone: String,
    @SerialName("consent_status") val status: Int = 0,
    @SerialName("recaptcha_response") val recaptchaResponse: String = "string",
    @SerialName("recaptcha_response_v2") val recaptchaResponseV2: String
)
