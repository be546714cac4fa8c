/*
 * Maps an ImageLabelResponse to the domain Image by choosing between its active and inactive
 * resize data.
 */
@file:JvmName("ImageLabelResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import com.selmevo.core_api.models.image.Image

internal fun ImageLabelResponse.toDomain(): Image {
    // Active wins whenever present, even with a null resize, so inActive is then ignored entirely.
    return if (active != null) {
        Image(
            preview = active.resize?.preview,
            previewFull = active.resize?.previewX2,
            detail = active.resize?.detail,
            detailFull = active.resize?.detailX2
        )
    } else {
        // Only detailFull is filled here, from inActive's detailX2.
        Image(
            preview = null,
            previewFull = null,
            detail = null,
            detailFull = inActive?.resize?.detailX2
        )
    }
}
