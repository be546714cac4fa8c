/*
 * Represents a push payload as either a server message or a WebimMessage wrapper; the sealed base
 * lets a `when` cover both, and kotlinx and Java serialization both apply.
 */
package com.selmevo.feature_notification

import kotlinx.serialization.Serializable

@Serializable
sealed class PushData : java.io.Serializable {
    /**
     * Every field is nullable, so handlers must cope with a message that lacks any text, reference
     * or action.
     */
    @Serializable
    data class ServerMessage(
        val title: String?,
        val message: String?,
        val orderGuid: String?,
        val orderNumber: String?,
        val sectionGuid: String?,
        val productGuid: String?,
        val actionType: ActionResponse?,
    ) : PushData(), java.io.Serializable

    @Serializable
    data class WebimMessage(
        val webimMessage: WebimMessageDomain?,
    ) : PushData(), java.io.Serializable
}
