/*
 * Decodes a label's active and in_active variants, each defaulting to null when the key is absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ImageLabelResponse(
    val active: Active? = null,
    @SerialName("in_active")
    val inActive: InActive? = null
)
