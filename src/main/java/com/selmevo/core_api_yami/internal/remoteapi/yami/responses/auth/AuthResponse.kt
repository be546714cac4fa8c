/*
 * Decodes an auth reply in which result, message and error may each be absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.auth

import kotlinx.serialization.Serializable

@Serializable
internal data class AuthResponse(val result: Int? = null, val message: String? = null, val error : String? = null)
