/*
 * Serializable feedback body: a required comment and rating, with an optional list of attachment
 * strings that defaults to null.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.feedback

import kotlinx.serialization.Serializable

@Serializable
internal data class FeedbackRequest(
    val attachments: List<String>? = null,
    val comment: String,
    val rating: RatingRequest
)
