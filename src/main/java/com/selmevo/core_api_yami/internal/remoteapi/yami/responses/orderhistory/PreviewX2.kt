/*
 * Kotlinx-serializable data holder; missing fields, and individual conf entries, may be null.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.Serializable

@Serializable
data class PreviewX2(
    val conf: List<Int?>? = null,
    val link: String? = null
)
