/*
 * Parses an optional link and a conf list whose entries may also be null; missing keys become
 * null.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.Serializable

@Serializable
internal data class Detail(
    val conf: List<Int?>? = null,
    val link: String? = null
)
