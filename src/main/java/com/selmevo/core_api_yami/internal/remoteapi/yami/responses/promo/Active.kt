/*
 * Decodes a promo entry's optional Resize, leaving it null when absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import kotlinx.serialization.Serializable

@Serializable
internal data class Active(
    val resize: Resize? = null,
)
