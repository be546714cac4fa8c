/*
 * Serializable preview holding an optional link and integer list, both null when missing.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.Serializable

@Serializable
data class Preview(
    val conf: List<Int?>? = null,
    val link: String? = null
)
