package com.selmevo.feature_notification_impl.internal

private fun WebimData.toDomain(): WebimDataDomain {
    return WebimDataDomain(
        clientSideId = message?.clientSideId ?: "",
        id = message?.id ?: "",
        kind = message?.kind ?: "",
        name = message?.name ?: "",
        text = message?.text ?: "",
        ts = message?.ts ?: .0
    )
}

/**
 * Reads only the first element: an empty list throws, and a first element that is not WebimData
 * gives null.
 */
fun List<*>.toWebimDataOrNull(): String? = (this.first() as? WebimData)?.toDomain()?.id
