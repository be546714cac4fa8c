/*
 * Maps a story's JSON settings of background, title and description colors, and button, into a
 * Kotlin value, with missing keys taking defaults.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.stories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "button" key yields a default StoryButton rather than null, while an explicit JSON
 * null still decodes to null.
 */
@Serializable
internal data class StorySettingsResponse(
    @SerialName("background")
    val background: String? = null,
    @SerialName("button")
    val storyButton: StoryButton? = StoryButton(),
    @SerialName("description_color")
    val descriptionColor: String? = null,
    @SerialName("title_color")
    val titleColor: String? = null,
)
