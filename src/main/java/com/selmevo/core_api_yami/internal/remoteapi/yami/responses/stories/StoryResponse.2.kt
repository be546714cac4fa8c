package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.stories

import com.selmevo.core_api.models.stories.StoryCoreModel
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.toDomain

/**
 * One model per response, order kept; a missing preview or image stays null, and storyGuid becomes
 * uid.
 */
fun List<StoryResponse>.toStoryCoreModel(): List<StoryCoreModel> = map {
    StoryCoreModel(
        uid = it.storyGuid,
        title = it.title,
        subtitle = it.subtitle,
        description = it.description,
        promocode = it.promocode,
        previewImage = it.previewImage?.toDomain(),
        image = it.image?.toDomain()
    )
}
