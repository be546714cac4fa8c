/*
 * Serializable visibility window whose from and to values are optional and default to null when
 * absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.messages

import kotlinx.serialization.Serializable

@Serializable
data class TimeVisibleResponse(val from: String? = null, val to: String? = null)
