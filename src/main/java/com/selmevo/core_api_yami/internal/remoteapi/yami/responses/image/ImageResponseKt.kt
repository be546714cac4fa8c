/*
 * Converts image responses to domain Image values, either singly or as a list that keeps its
 * order.
 */
@file:JvmName("ImageResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image

import com.selmevo.core_api.models.image.Image

/**
 * When resized variants are present, activeImage is dropped; otherwise only detailFull gets
 * activeImage and the other fields stay null.
 */
internal fun ImageResponse.toDomain(): Image =
    this.resizedImage?.let {
        Image(preview = it.preview, previewFull = it.previewFull, detail = it.detail, detailFull = it.detailFull)
    } ?: Image(preview = null, previewFull = null, detail = null, detailFull = this.activeImage)

internal fun List<ImageResponse>.toDomain(): List<Image> = this.map { it.toDomain() }
