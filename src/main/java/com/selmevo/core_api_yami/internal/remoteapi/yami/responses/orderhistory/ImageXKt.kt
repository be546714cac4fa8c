package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import com.selmevo.core_api.models.image.Image

/**
 * A null receiver gives an all-null Image; mobile wins whenever present, even with null fields.
 */
internal fun ImageX?.toDomain(): Image =
    when {
        this?.mobile != null -> Image(preview = mobile.preview, previewX2 = mobile.previewX2, detail = mobile.detail, detailX2 = mobile.detailX2)
        // Without a mobile image only the desktop detail images are used.
        else -> Image(preview = null, previewX2 = null, detail = this?.desktop?.detail, detailX2 = this?.desktop?.detailX2)
    }
