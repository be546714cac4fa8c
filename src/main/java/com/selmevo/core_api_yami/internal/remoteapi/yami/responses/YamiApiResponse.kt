/*
 * Generic serializable API envelope that maps its numeric result field to ApiResult, alongside an
 * optional payload, message, error and hash.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class YamiApiResponse<T>(
    @SerialName("result")
    val resultCode: Int,
    val data: T? = null,
    val message: String? = null,
    val error: String? = null,
    val hash: String? = null
) {

    val result: ApiResult
        get() = when (resultCode) {
            1 -> ApiResult.SUCCESS
            2 -> ApiResult.SAME_HASH
            else -> ApiResult.ERROR
        }

    /**
     * True for both SUCCESS and SAME_HASH, so data can still be null here.
     */
    val isNotError: Boolean
        get() = result != ApiResult.ERROR
}
