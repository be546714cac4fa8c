/*
 * Deserializable holder of optional desktop and mobile variants, mapped to the domain Image by a
 * nullable-receiver extension.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import com.selmevo.core_api.models.image.Image
import kotlinx.serialization.Serializable

@Serializable
internal data class ImageX(
    val desktop: Desktop? = null,
    val mobile: Mobile? = null
)
internal fun ImageX?.toDomain(): Image {
    /**
     * Mobile wins whenever it is present, even if desktop is also set; its X2 fields fill the Full
     * slots.
     */
    return if(this?.mobile != null){
        Image(
            preview = this.mobile.preview,
            detail = this.mobile.detail,
            previewFull = this.mobile.previewX2,
            detailFull = this.mobile.detailX2
        )
    }else{
        // Desktop supplies no previews here, so preview and previewFull are null; a null receiver
        // gives all-null fields.
        Image(
            preview = null,
            previewFull = null,
            detail = this?.desktop?.detail,
            detailFull = this?.desktop?.detailX2
        )
    }
}
