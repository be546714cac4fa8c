/*
 * Serializable holder for the active label's resize images; a null resize leaves all four Image
 * fields null.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory.Mobile
import kotlinx.serialization.Serializable

@Serializable
internal data class Active(
    val resize: Mobile?
)
