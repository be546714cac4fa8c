/*
 * Deserializes a promo image with optional desktop and mobile variants and maps it to the domain
 * Image, preferring the mobile variant whenever it is present.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import com.selmevo.core_api.models.image.Image
import kotlinx.serialization.Serializable

@Serializable
internal data class ImagePromo(
    val desktop: com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo.Desktop? = null,
    val mobile: com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo.Mobile? = null
)

internal fun ImagePromo?.toDomain(): Image {
    return if (this?.mobile != null) {
        Image(
            preview = this.mobile.preview,
            previewFull = this.mobile.previewX2,
            detail = this.mobile.detail,
            detailFull = this.mobile.detailX2
        )
    } else {
        // No desktop preview fields are read here, so both previews stay null, and a null receiver
        // yields an Image with every field null.
        Image(
            preview = null,
            previewFull = null,
            detail = this?.desktop?.detail,
            detailFull = this?.desktop?.detailX2
        )
    }
}
