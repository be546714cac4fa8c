/*
 * Same shape and mapping as the promo image type: a serializable pair of optional desktop and
 * mobile variants converted to the domain Image.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import com.selmevo.core_api.models.image.Image
import kotlinx.serialization.Serializable

@Serializable
internal data class ImageXX(
    val desktop: Desktop? = null,
    val mobile: Mobile? = null
)

internal fun ImageXX?.toDomain(): Image {
    /**
     * Mobile wins even if desktop is also set, and all four mobile sizes are copied.
     */
    return if (this?.mobile != null) {
        Image(
            preview = this.mobile.preview,
            previewFull = this.mobile.previewX2,
            detail = this.mobile.detail,
            detailFull = this.mobile.detailX2
        )
    } else {
        Image(
            preview = null,
            previewFull = null,
            detail = this?.desktop?.detail,
            detailFull = this?.desktop?.detailX2
        )
    }
}
