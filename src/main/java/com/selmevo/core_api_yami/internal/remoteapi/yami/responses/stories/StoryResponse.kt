package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.stories

import com.selmevo.core_api.models.stories.StoryCoreModel
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.ImageResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.toDomain
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key absent from the JSON takes its default, such as an empty string or default settings, while
 * an explicit JSON null still decodes to null because every property is nullable.
 */
@Serializable
internal data class StoryResponse(
    val settings: StorySettingsResponse? = StorySettingsResponse(),
    @SerialName("created_at")
    val createdAt: String? = "",
    val description: String? = "",
    @SerialName("desktop_image")
    val desktopImage: ImageResponse? = null,
    val image: ImageResponse? = null,
    @SerialName("preview_image")
    val previewImage: ImageResponse? = null,
    val promocode: String? = "",
    @SerialName("story_guid")
    val storyGuid: String? = "",
    val subtitle: String? = "",
    val title: String? = "",
    @SerialName("updated_at")
    val updatedAt: String? = ""
)

/**
 * One model per response, order kept; a missing preview or image stays null, and storyGuid is kept.
 */
internal fun List<StoryResponse>.toStoryCoreModel(): List<StoryCoreModel> = map {
    /**
     * Settings, desktopImage, createdAt and updatedAt are decoded but not passed into the core
     * model.
     */
    StoryCoreModel(
        storyGuid = it.storyGuid,
        title = it.title,
        subtitle = it.subtitle,
        description = it.description,
        promocode = it.promocode,
        previewImage = it.previewImage?.toDomain(),
        image = it.image?.toDomain()
    )
}
