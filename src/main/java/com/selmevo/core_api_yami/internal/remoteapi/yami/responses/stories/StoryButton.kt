/*
 * Models a story button decoded by kotlinx.serialization, with text, link and colors.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.stories

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys still decode.
 */
@Serializable
internal data class StoryButton(
    val text: String? = null,
    val url: String? = null,
    val background: String? = null,
    val color: String? = null,
)
