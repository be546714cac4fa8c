package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import com.selmevo.core_api.models.image.Image
import kotlinx.serialization.Serializable

/**
 * Both keys default to null, so a response lacking either still deserializes.
 */
@Serializable
data class ImageXX(
    val desktop: Desktop? = null,
    val mobile: Mobile? = null
)

internal fun ImageXX?.toDomain(): Image {
    /**
     * Same mobile-first rule as ImagePromo: desktop only fills detail fields.
     */
    return if (this?.mobile != null) {
        Image(
            xs = this.mobile.preview,
            xsWebp = this.mobile.previewX2,
            imageDetail = this.mobile.detail,
            imageDetailX2 = this.mobile.detailX2
        )
    } else {
        Image(
            xs = null,
            xsWebp = null,
            imageDetail = this?.desktop?.detail,
            imageDetailX2 = this?.desktop?.detailX2
        )
    }
}
