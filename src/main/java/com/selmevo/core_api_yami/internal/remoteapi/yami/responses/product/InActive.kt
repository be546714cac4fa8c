package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory.Mobile
import kotlinx.serialization.Serializable

/**
 * Mapping reads only detailX2 from this resize; other sizes are dropped.
 */
@Serializable
internal data class InActive(
    val resize: Mobile?
)
