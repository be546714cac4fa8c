package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each variant defaults to null when its key is absent.
 */
@Serializable
internal data class ImageX(
    @SerialName("desktop")
    val desktop: Desktop? = null,
    @SerialName("mobile")
    val mobile: Mobile? = null
)
