/*
 * Deserializes four optional strings from an order history response, each left null when its key
 * is absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The hyphenated keys, such as detail-x2, map to camel-case properties via SerialName.
 */
@Serializable
internal data class Desktop(
    val detail: String? = null,
    @SerialName("detail-x2") val detailX2: String? = null,
    val preview: String? = null,
    @SerialName("preview-x2") val previewX2: String? = null
)
