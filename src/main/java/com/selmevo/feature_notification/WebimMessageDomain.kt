/*
 * Two non-null strings, serializable via kotlinx.serialization and Java serialization.
 */
package com.selmevo.feature_notification

import kotlinx.serialization.Serializable

@Serializable
data class WebimMessageDomain(
    val title: String,
    val message: String
) : java.io.Serializable
