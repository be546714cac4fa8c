/*
 * Serializable counts for the sushi set, filled by toRequest from gingerCount, sauceCount and
 * wasabiCount.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.promo

import kotlinx.serialization.Serializable

@Serializable
internal data class SushiNaborRequest(
    val imbir: Int? = null,
    val ssous: Int? = null,
    val vasabi: Int? = null
)
