/*
 * Serializable holder of an original string and a Resize, each taking its default when its key is
 * missing.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.Serializable

@Serializable
internal data class Active(
    val original: String? = "",
    val resize: Resize? = Resize()
)
