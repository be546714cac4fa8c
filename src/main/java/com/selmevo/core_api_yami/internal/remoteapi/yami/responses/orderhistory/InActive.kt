/*
 * Serializable pair of an original string and a ResizeX, each taking its default when missing from
 * input.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.Serializable

@Serializable
internal data class InActive(
    val original: String? = "",
    val resize: ResizeX? = ResizeX()
)
