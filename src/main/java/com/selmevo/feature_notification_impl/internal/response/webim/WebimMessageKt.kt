/*
 * Maps a WebimMessage to WebimMessageDomain, using name as title and text as message, with null
 * values becoming empty strings.
 */
@file:JvmName("WebimMessageKt")

package com.selmevo.feature_notification_impl.internal.response.webim

import com.selmevo.feature_notification.WebimMessageDomain

internal fun WebimMessage.toDomain(): WebimMessageDomain {
    return WebimMessageDomain(
        title = name.orEmpty(),
        message = text.orEmpty(),
    )
}
