/*
 * Holds a modifier section decoded from JSON, with its components nested as
 * ModifierComponentResponse entries.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field falls back to null when its key is absent.
 */
@Serializable
data class ModifierResponse(
    @SerialName("section_guid")
    val sectionGuid: String? = null,
    val title: String? = null,
    val enabled: Boolean? = null,
    @SerialName("component_objects")
    val components: List<ModifierComponentResponse>? = null,
)
