package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import com.selmevo.core_api.models.image.Image
import kotlinx.serialization.Serializable

@Serializable
data class ImagePromo(
    val desktop: com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo.Desktop? = null,
    val mobile: com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo.Mobile? = null
)

internal fun ImagePromo?.toDomain(): Image {
    /**
     * Mobile wins whenever present, even with null fields; desktop is then never read.
     */
    return if (this?.mobile != null) {
        Image(
            xs = this.mobile.preview,
            xsWebp = this.mobile.previewX2,
            imageDetail = this.mobile.detail,
            imageDetailX2 = this.mobile.detailX2
        )
    } else {
        // Desktop gives only detail sizes; a null receiver yields an all-null Image.
        Image(
            xs = null,
            xsWebp = null,
            imageDetail = this?.desktop?.detail,
            imageDetailX2 = this?.desktop?.detailX2
        )
    }
}
