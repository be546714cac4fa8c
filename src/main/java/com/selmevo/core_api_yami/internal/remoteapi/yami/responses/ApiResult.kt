/*
 * Outcome categories that YamiApiResponse derives from its numeric result code.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses

enum class ApiResult {
    ERROR,
    SUCCESS,
    SAME_HASH,
}
