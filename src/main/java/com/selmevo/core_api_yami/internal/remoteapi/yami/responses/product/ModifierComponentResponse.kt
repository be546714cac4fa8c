/*
 * Holds one modifier component as decoded from a JSON payload.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The title, sort and enabled fields fall back to null when their keys are absent.
 */
@Serializable
data class ModifierComponentResponse(
    @SerialName("component_guid")
    val guid: String?,
    val title: String? = null,
    val sort: Int? = null,
    val enabled: Boolean? = null,
)
