/*
 * Data holder whose five fields are all nullable, serializable via kotlinx.serialization and
 * java.io.Serializable.
 */
package com.selmevo.feature_notification

import kotlinx.serialization.Serializable

@Serializable
data class PushDataComplex(
    val title: String?,
    val message: String?,
    val orderGuid: String?,
    val clickAction: ActionResponse?,
    val webimMessage: WebimMessageDomain?
) : java.io.Serializable
