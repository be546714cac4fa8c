/*
 * Deserializable pair of optional desktop and mobile image variants, with a mapper that builds the
 * domain Image and prefers the mobile variant when present.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import com.selmevo.core_api.models.image.Image
import kotlinx.serialization.Serializable

@Serializable
internal data class ImagePromo(
    val desktop: Desktop? = null,
    val mobile: Mobile? = null
)

internal fun ImagePromo?.toDomain(): Image {
    return if(this?.mobile != null){
        Image(
            preview = this.mobile.preview,
            detail = this.mobile.detail,
            previewFull = this.mobile.previewX2,
            detailFull = this.mobile.detailX2
        )
    }else{
        // Without mobile data, previews stay null and only detail fields come from desktop; a null
        // receiver or missing desktop yields an Image with all four fields null.
        Image(
            preview = null,
            previewFull = null,
            detail = this?.desktop?.detail,
            detailFull = this?.desktop?.detailX2
        )
    }

}
