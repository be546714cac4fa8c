/*
 * Converts FeedbackUploadedResponse to FeedbackUploaded, replacing a missing url with an empty
 * string.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.feedback

import com.selmevo.core_api.models.feedback.FeedbackUploaded

fun FeedbackUploadedResponse.toDomain() = FeedbackUploaded(
	url = url.orEmpty()
)
