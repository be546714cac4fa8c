package com.selmevo.feature_notification_impl.internal

/**
 * Unlike WebimData, every field here is non-null.
 */
data class WebimDataDomain(
    val clientSideId: String,
    val id: String,
    val kind: String,
    val name: String,
    val text: String,
    val ts: Double
)
