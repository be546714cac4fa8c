/*
 * Deserializes a generic API envelope and classifies its integer result code.
 */
package com.selmevo.core.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoApiResponse<T>(
    @SerialName("result")
    val resultCode: Int,
    val data: T,
    val message: String? = null,
    val hash: String? = null
) {
    /**
     * Code 1 maps to success and 2 to same-hash; any other value, such as 0 or 3, is an error.
     */
    val result: ApiResult
        get() = when (resultCode) {
            1 -> ApiResult.SUCCESS
            2 -> ApiResult.SAME_HASH
            else -> ApiResult.ERROR
        }

    val isNotError: Boolean
        get() = result != ApiResult.ERROR
}
