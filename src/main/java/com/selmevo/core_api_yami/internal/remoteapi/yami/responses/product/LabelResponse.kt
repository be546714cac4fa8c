/*
 * Carries one label as decoded from the remote JSON, where every field is nullable so explicit
 * JSON nulls decode without failing.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LabelResponse(
    val alias: String?,
    val image: ImageLabelResponse?,
    @SerialName("label_guid")
    val labelGuid: String?,
    val sort: Int?,
    val title: String?,
    val type: String?
)
