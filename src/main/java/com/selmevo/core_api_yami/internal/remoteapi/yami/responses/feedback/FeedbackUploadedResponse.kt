/*
 * Serializable response model with one optional url that defaults to null.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.feedback

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackUploadedResponse(
	val url: String? = null
)
