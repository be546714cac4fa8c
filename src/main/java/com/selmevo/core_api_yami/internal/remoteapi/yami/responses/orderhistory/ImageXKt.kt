package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import com.selmevo.core_api.models.image.Image

/**
 * A null receiver gives an all-null Image; mobile wins whenever present, even with null fields.
 */
internal fun ImageX?.toDomain(): Image =
    when {
        this?.mobile != null -> Image(preview = mobile.preview, previewFull = mobile.previewX2, detail = mobile.detail, detailFull = mobile.detailX2)
        // Without a mobile image only the desktop detail images are used.
        else -> Image(preview = null, previewFull = null, detail = this?.desktop?.detail, detailFull = this?.desktop?.detailX2)
    }
